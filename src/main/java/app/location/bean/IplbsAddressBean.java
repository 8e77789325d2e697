package app.location.bean;

/**
 * Where the device is, as the IP location service answers it: province, city, area and the area
 * above it.
 */
public class IplbsAddressBean {

    private String provinceName;
    private String cityName;
    private String areaName;
    private String parentAreaName;

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getParentAreaName() {
        return parentAreaName;
    }
}
