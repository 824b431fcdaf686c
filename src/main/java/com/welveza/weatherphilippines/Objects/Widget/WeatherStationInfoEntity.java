/*
 * Describes one weather station through plain getters and setters that store values unchanged: a
 * numeric id, an identifier, place names, coordinates, several descriptive names and a distance in
 * kilometres. Only the id and the distance are numeric; every other field, coordinates included,
 * is a String.
 */
package com.welveza.weatherphilippines.Objects.Widget;

public class WeatherStationInfoEntity {

    /**
     * A primitive int, so an unset id reads as 0 rather than null.
     */
    private int station_id_field;

    private String wmo_no_field;

    private String location_field;

    private String province_field;

    private String region_field;

    /**
     * Latitude and longitude are kept as text, so code that does distance or map work must parse
     * them, and nothing here checks that they are numeric or in range.
     */
    private String lat_field;

    private String lon_field;

    private String city_field;

    private String coop_name_field;

    private String sponsor_field;

    /**
     * Free text rather than an enum, so any string is accepted.
     */
    private String type_field;

    private String powered_by_field;

    /**
     * The distance is a stored double in kilometres and is not computed from the coordinates here;
     * it stays 0.0 until set, so an unset distance looks the same as a station at zero distance.
     */
    private double distInKm;

    public int getStation_id_field() {
        return station_id_field;
    }

    public void setStation_id_field(int station_id_field) {
        this.station_id_field = station_id_field;
    }

    public String getWmo_no_field() {
        return wmo_no_field;
    }

    public void setWmo_no_field(String wmo_no_field) {
        this.wmo_no_field = wmo_no_field;
    }

    public String getLocation_field() {
        return location_field;
    }

    public void setLocation_field(String location_field) {
        this.location_field = location_field;
    }

    public String getProvince_field() {
        return province_field;
    }

    public void setProvince_field(String province_field) {
        this.province_field = province_field;
    }

    public String getRegion_field() {
        return region_field;
    }

    public void setRegion_field(String region_field) {
        this.region_field = region_field;
    }

    public String getLat_field() {
        return lat_field;
    }

    public void setLat_field(String lat_field) {
        this.lat_field = lat_field;
    }

    public String getLon_field() {
        return lon_field;
    }

    public void setLon_field(String lon_field) {
        this.lon_field = lon_field;
    }

    public String getCity_field() {
        return city_field;
    }

    public void setCity_field(String city_field) {
        this.city_field = city_field;
    }

    public String getCoop_name_field() {
        return coop_name_field;
    }

    public void setCoop_name_field(String coop_name_field) {
        this.coop_name_field = coop_name_field;
    }

    public String getSponsor_field() {
        return sponsor_field;
    }

    public void setSponsor_field(String sponsor_field) {
        this.sponsor_field = sponsor_field;
    }

    public String getType_field() {
        return type_field;
    }

    public void setType_field(String type_field) {
        this.type_field = type_field;
    }

    public String getPowered_by_field() {
        return powered_by_field;
    }

    public void setPowered_by_field(String powered_by_field) {
        this.powered_by_field = powered_by_field;
    }

    public double getDistInKm() {
        return distInKm;
    }

    public void setDistInKm(double distInKm) {
        this.distInKm = distInKm;
    }
}
