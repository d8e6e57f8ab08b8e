/*
 * Geometry result of an additional-data search: it names its data source and may carry GeoJSON
 * geometry data and an error message, both held as Optionals that start absent. accept()
 * dispatches to the visitor's overload for this type.
 */
package com.obsatro.online.sdk.search.data.additionaldata.result;

import com.google.common.base.Optional;
import com.obsatro.online.sdk.common.geojson.GeoJsonObject;
import com.obsatro.online.sdk.search.data.additionaldata.AdditionalDataSearchResultVisitor;
import com.obsatro.online.sdk.search.data.common.additionaldata.GeometryDataSource;

import lombok.Getter;

import static com.google.common.base.Optional.absent;
import static com.google.common.base.Optional.fromNullable;

/**
 * Result of Additional Data Search for geometries data.
 */
public class GeometryResult extends AdditionalDataSearchResult {

    @Getter
    private GeometryDataSource dataSource;

    private Optional<GeoJsonObject> geometryData = absent();

    public Optional<GeoJsonObject> getGeometryData() {
        return geometryData;
    }

    @Override
    public void accept(AdditionalDataSearchResultVisitor visitor) {
        visitor.visit(this);
    }

    private void setErrorMessage(String errorMessage) {
        this.errorMessage = fromNullable(errorMessage);
    }

    /**
     * A null geometry becomes absent, so getGeometryData() does not return null itself.
     */
    private void setGeometryData(GeoJsonObject geometryData) {
        this.geometryData = fromNullable(geometryData);
    }

}
