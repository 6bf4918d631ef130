/*
 * Response bean holding a list of DyData entries. Each entry carries image, name, address, phone,
 * detail image, jjr, price and a numeric code, all read through getters.
 */
package com.yj.school.model;

import com.yj.libbase.system.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class DyListBean extends BaseBean {

    /**
     * Null when the data field never gets set.
     */
    private List<DyData> data;

    public List<DyData> getData() {
        return data;
    }

    /**
     * Static, so it goes into an Intent as Serializable without its outer bean.
     */
    public static class DyData implements Serializable {
        /**
         * Fixed at 1 so the serialized form read back from an Intent matches while the fields are
         * unchanged.
         */
        private static final long serialVersionUID = 1L;

        private String img;
        private String name;
        private String addr;
        private String tel;
        private String detailimg;
        private String jjr;
        /**
         * Held as text, so the price is not a number here.
         */
        private String price;
        /**
         * A long, so codes beyond the int range still fit.
         */
        private long code;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getAddr() {
            return addr;
        }

        public String getTel() {
            return tel;
        }

        public String getDetailimg() {
            return detailimg;
        }

        public String getJjr() {
            return jjr;
        }

        public String getPrice() {
            return price;
        }

        public long getCode() {
            return code;
        }
    }
}
