/*
 * Finds a person's angel by computing the Ascendant from a birth moment and place, then using it
 * to index a fixed table of angels. getAngel first numbers the shared static array through
 * initIndexes, then asks ascendant for a longitude. ascendant turns local clock time into a Julian
 * date with julianDay and derives Greenwich and local sidereal time and the obliquity from it. It
 * then solves for the ecliptic point on the horizon, with normalize keeping every angle in [0,
 * 360). The index field is written onto the same static AngelData objects that every caller
 * receives.
 */
package com.weltenix.angelfinder;

/**
 * The 72 angels of the Shem HaMephorash in traditional order, Vehuiah first, and the lookup of a
 * person's angel from the Ascendant of the birth chart. Each angel rules five degrees of the
 * zodiac counted from 0 degrees Aries.
 */
public class AngelsData {

    /**
     * Hebrew letters, transliteration, King James text of the angel's verse with its Psalm chapter
     * and verse numbers (KJV numbering), and the suffix. The index is filled in by initIndexes.
     */
    public static final AngelData[] angels = new AngelData[]{
        new AngelData("והו", "Vehu", "But thou, O LORD, art a shield for me; my glory, and the lifter up of mine head.", 3, 3, AngelData.ENDING_YAH),
        new AngelData("ילי", "Yeli", "But be not thou far from me, O LORD: O my strength, haste thee to help me.", 22, 19),
        new AngelData("סיט", "Sita", "I will say of the LORD, He is my refuge and my fortress: my God; in him will I trust.", 91, 2),
        new AngelData("עלם", "Elem", "Return, O LORD, deliver my soul: oh save me for thy mercies' sake.", 6, 4, AngelData.ENDING_YAH),
        new AngelData("מהש", "Mahas", "I sought the LORD, and he heard me, and delivered me from all my fears.", 34, 4, AngelData.ENDING_YAH),
        new AngelData("ללה", "Lelah", "Sing praises to the LORD, which dwelleth in Zion: declare among the people his doings.", 9, 11),
        new AngelData("אכא", "Acha", "The LORD is merciful and gracious, slow to anger, and plenteous in mercy.", 103, 8, AngelData.ENDING_YAH),
        new AngelData("כהת", "Cahet", "O come, let us worship and bow down: let us kneel before the LORD our maker.", 95, 6),
        new AngelData("הזי", "Hazi", "Remember, O LORD, thy tender mercies and thy loving-kindnesses; for they have been ever of old.", 25, 6),
        new AngelData("אלד", "Alad", "Let thy mercy, O LORD, be upon us, according as we hope in thee.", 33, 22, AngelData.ENDING_YAH),
        new AngelData("לאו", "Lauv", "The LORD liveth; and blessed be my rock; and let the God of my salvation be exalted.", 18, 46, AngelData.ENDING_YAH),
        new AngelData("ההע", "Haha", "Why standest thou afar off, O LORD? why hidest thou thyself in times of trouble?", 10, 1, AngelData.ENDING_YAH),
        new AngelData("יזל", "Yezal", "Make a joyful noise unto the LORD, all the earth: make a loud noise, and rejoice, and sing praise.", 98, 4),
        new AngelData("מבה", "Mebah", "The LORD also will be a refuge for the oppressed, a refuge in times of trouble.", 9, 9),
        new AngelData("הרי", "Hari", "But the LORD is my defence; and my God is the rock of my refuge.", 94, 22),
        new AngelData("הקם", "Hakam", "O LORD God of my salvation, I have cried day and night before thee:", 88, 1, AngelData.ENDING_YAH),
        new AngelData("לאו", "Lauv", "O LORD, our Lord, how excellent is thy name in all the earth! who hast set thy glory above the heavens.", 8, 1, AngelData.ENDING_YAH),
        new AngelData("כלי", "Cali", "The LORD shall judge the people: judge me, O LORD, according to my righteousness, and according to mine integrity that is in me.", 7, 8),
        new AngelData("לוו", "Leuv", "I waited patiently for the LORD; and he inclined unto me, and heard my cry.", 40, 1, AngelData.ENDING_YAH),
        new AngelData("פהל", "Pahal", "Deliver my soul, O LORD, from lying lips, and from a deceitful tongue.", 120, 2, AngelData.ENDING_YAH),
        new AngelData("נלך", "Nelcha", "But I trusted in thee, O LORD: I said, Thou art my God.", 31, 14),
        new AngelData("ייי", "Yeiay", "The LORD is thy keeper: the LORD is thy shade upon thy right hand.", 121, 5),
        new AngelData("מלה", "Melah", "The LORD shall preserve thy going out and thy coming in from this time forth, and even for evermore.", 121, 8),
        new AngelData("חהו", "Haheu", "Behold, the eye of the LORD is upon them that fear him, upon them that hope in his mercy;", 33, 18, AngelData.ENDING_YAH),
        new AngelData("נתה", "Nitha", "I will praise thee, O LORD, with my whole heart; I will shew forth all thy marvellous works.", 9, 1, AngelData.ENDING_YAH),
        new AngelData("האא", "Haa", "I cried with my whole heart; hear me, O LORD: I will keep thy statutes.", 119, 145, AngelData.ENDING_YAH),
        new AngelData("ירת", "Yerath", "Deliver me, O LORD, from the evil man: preserve me from the violent man;", 140, 1),
        new AngelData("שאה", "Sehe", "O God, be not far from me: O my God, make haste for my help.", 71, 12, AngelData.ENDING_YAH),
        new AngelData("ריי", "Reiy", "Behold, God is mine helper: the Lord is with them that uphold my soul.", 54, 4),
        new AngelData("אום", "Oma", "For thou art my hope, O Lord GOD: thou art my trust from my youth.", 71, 5),
        new AngelData("לכב", "Lecab", "I will go in the strength of the Lord GOD: I will make mention of thy righteousness, even of thine only.", 71, 16),
        new AngelData("ושר", "Vasar", "For the word of the LORD is right; and all his works are done in truth.", 33, 4, AngelData.ENDING_YAH),
        new AngelData("יחו", "Yehu", "The LORD knoweth the thoughts of man, that they are vanity.", 94, 11, AngelData.ENDING_YAH),
        new AngelData("להח", "Lehah", "Let Israel hope in the LORD from henceforth and for ever.", 131, 3, AngelData.ENDING_YAH),
        new AngelData("כוק", "Chavak", "I love the LORD, because he hath heard my voice and my supplications.", 116, 1, AngelData.ENDING_YAH),
        new AngelData("מנד", "Menad", "LORD, I have loved the habitation of thy house, and the place where thine honour dwelleth.", 26, 8),
        new AngelData("אני", "Ani", "Turn us again, O God of hosts, and cause thy face to shine; and we shall be saved.", 80, 7),
        new AngelData("חעם", "Haam", "Because thou hast made the LORD, which is my refuge, even the most High, thy habitation;", 91, 9, AngelData.ENDING_YAH),
        new AngelData("רהע", "Reha", "Hear, O LORD, and have mercy upon me: LORD, be thou my helper.", 30, 10),
        new AngelData("ייז", "Yeiaz", "LORD, why castest thou off my soul? why hidest thou thy face from me?", 88, 14),
        new AngelData("ההה", "Hahah", "Deliver my soul, O LORD, from lying lips, and from a deceitful tongue.", 120, 2),
        new AngelData("מיך", "Mika", "The LORD shall preserve thee from all evil: he shall preserve thy soul.", 121, 7),
        new AngelData("וול", "Veul", "But unto thee have I cried, O LORD; and in the morning shall my prayer prevent thee.", 88, 13, AngelData.ENDING_YAH),
        new AngelData("ילה", "Yelah", "Accept, I beseech thee, the freewill offerings of my mouth, O LORD, and teach me thy judgments.", 119, 108, AngelData.ENDING_YAH),
        new AngelData("סאל", "Seal", "When I said, My foot slippeth; thy mercy, O LORD, held me up.", 94, 18, AngelData.ENDING_YAH),
        new AngelData("ערי", "Ari", "The LORD is good to all: and his tender mercies are over all his works.", 145, 9),
        new AngelData("עשל", "Asal", "O LORD, how manifold are thy works! in wisdom hast thou made them all: the earth is full of thy riches.", 104, 24, AngelData.ENDING_YAH),
        new AngelData("מיה", "Miha", "The LORD hath made known his salvation: his righteousness hath he openly shewed in the sight of the heathen.", 98, 2),
        new AngelData("והו", "Vehu", "Great is the LORD, and greatly to be praised; and his greatness is unsearchable.", 145, 3),
        new AngelData("דני", "Dani", "The LORD is merciful and gracious, slow to anger, and plenteous in mercy.", 103, 8),
        new AngelData("החש", "Hahas", "The glory of the LORD shall endure for ever: the LORD shall rejoice in his works.", 104, 31, AngelData.ENDING_YAH),
        new AngelData("עמם", "Imam", "I will praise the LORD according to his righteousness: and will sing praise to the name of the LORD most high.", 7, 17, AngelData.ENDING_YAH),
        new AngelData("ננא", "Nana", "I know, O LORD, that thy judgments are right, and that thou in faithfulness hast afflicted me.", 119, 75),
        new AngelData("נית", "Nitha", "The LORD hath prepared his throne in the heavens; and his kingdom ruleth over all.", 103, 19),
        new AngelData("מבה", "Mebah", "But thou, O LORD, shalt endure for ever; and thy remembrance unto all generations.", 102, 12, AngelData.ENDING_YAH),
        new AngelData("פוי", "Poy", "The LORD upholdeth all that fall, and raiseth up all those that be bowed down.", 145, 14),
        new AngelData("נמם", "Nemam", "Ye that fear the LORD, trust in the LORD: he is their help and their shield.", 115, 11, AngelData.ENDING_YAH),
        new AngelData("ייל", "Yeial", "My soul is also sore vexed: but thou, O LORD, how long?", 6, 3),
        new AngelData("הרח", "Harah", "From the rising of the sun unto the going down of the same the LORD's name is to be praised.", 113, 3),
        new AngelData("מצר", "Mitzra", "The LORD is righteous in all his ways, and holy in all his works.", 145, 17),
        new AngelData("ומב", "Umab", "Blessed be the name of the LORD from this time forth and for evermore.", 113, 2),
        new AngelData("יהה", "Iahh", "Consider how I love thy precepts: quicken me, O LORD, according to thy loving-kindness.", 119, 159),
        new AngelData("ענו", "Anau", "Serve the LORD with fear, and rejoice with trembling.", 2, 11),
        new AngelData("מחי", "Mehi", "Behold, the eye of the LORD is upon them that fear him, upon them that hope in his mercy;", 33, 18),
        new AngelData("דמב", "Damab", "Return, O LORD, how long? and let it repent thee concerning thy servants.", 90, 13, AngelData.ENDING_YAH),
        new AngelData("מנק", "Manak", "Forsake me not, O LORD: O my God, be not far from me.", 38, 21),
        new AngelData("איע", "Eia", "Delight thyself also in the LORD: and he shall give thee the desires of thine heart.", 37, 4),
        new AngelData("חבו", "Habuh", "Praise ye the LORD. O give thanks unto the LORD; for he is good: for his mercy endureth for ever.", 106, 1, AngelData.ENDING_YAH),
        new AngelData("ראה", "Roch", "The LORD is the portion of mine inheritance and of my cup: thou maintainest my lot.", 16, 5),
        new AngelData("יבם", "Yabam", "By the word of the LORD were the heavens made; and all the host of them by the breath of his mouth.", 33, 6, AngelData.ENDING_YAH),
        new AngelData("היי", "Haiai", "I will greatly praise the LORD with my mouth; yea, I will praise him among the multitude.", 109, 30),
        new AngelData("מום", "Mum", "Return unto thy rest, O my soul; for the LORD hath dealt bountifully with thee.", 116, 7, AngelData.ENDING_YAH),
    };

    /**
     * Numbers the angels 1..72 in array order.
     */
    public static void initIndexes() {
        // Safe to repeat, since each call writes the same values; getAngel relies on this and
        // calls it every time.
        for (int i = 0; i < angels.length; i++) {
            // The index starts at 1, so the first angel is 1 and the last is 72, while its array
            // slot is index - 1.
            angels[i].index = i + 1;
        }
    }

    /**
     * Returns the angel whose five degree sector holds the Ascendant of the given birth moment and
     * place, with its index set.
     */
    public static AngelData getAngel(ChartData data) {
        // Runs before every lookup, so the returned angel carries its index even if no caller ran
        // initIndexes first.
        initIndexes();
        // Because ascendant stays below 360, the quotient stays below 72 and floor gives a slot in
        // 0..71. For example, 359.99 gives 71.998 and slot 71, while exactly 5.0 gives slot 1, so
        // a boundary degree belongs to the later sector.
        return angels[(int) Math.floor(ascendant(data) / 5.0)];
    }

    /**
     * Ecliptic longitude of the Ascendant in degrees, in [0, 360).
     */
    private static double ascendant(ChartData data) {
        // Local clock time converted to UT by subtracting the zone offset.
        double jd = julianDay(data.year, data.month, data.day)
                + (data.hour + data.minute / 60.0) / 24.0
                - data.hourOffset / 24.0;
        // Days since J2000.0, which is 2000-01-01 12h UT, since julianDay gives 0h dates ending in
        // .5. For example, 14:30 local at hourOffset 2 on 2000-01-01 gives 2451544.5 + 12.5/24, so
        // d is about 0.02.
        double d = jd - 2451545.0;
        // Julian centuries of 36525 days, the unit the slow-changing terms below use.
        double t = d / 36525.0;
        // Greenwich mean sidereal time in degrees, advancing about 360.9856 degrees per day. At d
        // = 0 it is 280.46061837, and at d = 1 it is 641.446 before normalizing, which gives
        // 281.446.
        double gmst = normalize(280.46061837 + 360.98564736629 * d
                + 0.000387933 * t * t - t * t * t / 38710000.0);
        // The longitude is added, so east longitudes count as positive and make local sidereal
        // time later than Greenwich.
        double lst = Math.toRadians(normalize(gmst + data.lon));
        // Obliquity of the ecliptic, 23.4392911 degrees at t = 0 and shrinking about 0.013 degrees
        // per century.
        double e = Math.toRadians(23.4392911 - 0.0130042 * t);
        double p = Math.toRadians(data.lat);
        // atan2 uses the signs of both arguments, so the result spans the full circle rather than
        // the half range plain atan gives. On the equator with local sidereal time 0, it is
        // atan2(1, -0.0) = 90 degrees, which leads getAngel to slot 18.
        double asc = Math.toDegrees(Math.atan2(Math.cos(lst),
                -(Math.sin(lst) * Math.cos(e) + Math.tan(p) * Math.sin(e))));
        // atan2 returns values in (-180, 180], so a result such as -90 becomes 270 here.
        return normalize(asc);
    }

    /**
     * Julian date at 0h UT of a Gregorian calendar date, month 1-based.
     */
    private static double julianDay(int year, int month, int day) {
        // January and February count as months 13 and 14 of the previous year, so a leap day falls
        // at the end of the counted year and the month term below stays regular.
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        // Century number by integer division, used for the Gregorian leap-year correction.
        int a = year / 100;
        // Correction for century years that are not leap years. For the year 1999 (January 2000
        // after the shift), a = 19 and b = 2 - 19 + 4 = -13.
        int b = 2 - a + a / 4;
        // The factor 30.6001, slightly above 30.6, keeps products such as 30.6 × 5 from landing
        // just under a whole number before floor. For 2000-01-01 the terms are 2452653 + 428 + 1 -
        // 13 - 1524.5 = 2451544.5.
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1))
                + day + b - 1524.5;
    }

    /**
     * Brings an angle into [0, 360), so that 360 itself becomes 0.
     */
    private static double normalize(double deg) {
        // Java's % keeps the sign of the dividend: 725 % 360 is 5, while -30 % 360 is -30.
        double r = deg % 360.0;
        // A negative remainder is shifted up one turn, so -30 becomes 330.
        if (r < 0) {
            r += 360.0;
        }
        // A tiny negative remainder such as -1e-14 plus 360 rounds to exactly 360.0 in double
        // arithmetic. Mapping it to 0 keeps the result below 360, so getAngel never computes slot
        // 72.
        return r >= 360.0 ? 0.0 : r;
    }
}
