/*
 * Describes one province for a cascading picker: getPickerViewText gives the province name from
 * IPickerViewData, and each CityBean holds a city name with its list of area names. Unlike the
 * response beans it extends nothing and is not Serializable.
 */
package com.braneza.jld.android.module;

import com.braneza.jld.android.ui.widget.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 省市区数据（assets/province.json 的一个省）：name 为省名，city 为下属城市及其区县
 */
public class JsonBeanData implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * The accessors say CityList but the field is city, so anything that fills this object by
     * field name uses city.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    /**
     * One city and its areas; area is a list of plain names, null when never set.
     */
    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
