/*
 * Holds the red packets and rate coupons usable for an investment. Unlike most responses here,
 * data is a list directly rather than a bean wrapping a list, and each entry adds a selected flag
 * next to the received id, name, money and reward type.
 */
package com.braneza.jld.android.module;

import java.io.Serializable;
import java.util.List;

/**
 * 出借可用的红包与加息券
 */
public class ProjectRedPacketData extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable like the other beans, so the list can be serialized with the response.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String name;
        /**
         * A float, so it reads 0.0 when absent and carries float rounding, e.g. 0.1 is not stored
         * exactly.
         */
        private float money;
        private String reward_type;
        /**
         * False until setSelected is called or a value is read in, so a fresh entry starts
         * unselected.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public float getMoney() {
            return money;
        }

        public String getReward_type() {
            return reward_type;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public void setReward_type(String reward_type) {
            this.reward_type = reward_type;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
