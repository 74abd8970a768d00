/*
 * Holds a response record with the same shape as BannerBean: a success flag, a string id, two ints
 * and a list of ad entries, all reached through pass-through getters and setters. The list's
 * elements are ResultData.AdDataBean, so entries can move between a FullBean, a BannerBean and a
 * ResultData without conversion. The nested entry, material and monitor classes repeat
 * ResultData's layout, yet the nested entry's native_material and the material's dp_other_monitors
 * are typed with ResultData's classes. Fields are independent, so setters have no required order.
 */
package com.u3d.slingskiing.unityAndroid.bean;

import java.util.List;

/**
 * Without a constructor, every field starts at its Java default: success false, time_cost and
 * err_code 0, seid and ad_data null.
 */
public class FullBean {

    private boolean success;
    private String seid;
    private int time_cost;
    /**
     * A plain int whose default is 0, so an instance that never had setErr_code called cannot be
     * told apart from one given 0.
     */
    private int err_code;
    /**
     * Elements are ResultData.AdDataBean, so getAd_data returns entries whose getNative_material
     * yields ResultData's NativeMaterialBean.
     */
    private List<ResultData.AdDataBean> ad_data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getSeid() {
        return seid;
    }

    public void setSeid(String seid) {
        this.seid = seid;
    }

    public int getTime_cost() {
        return time_cost;
    }

    public void setTime_cost(int time_cost) {
        this.time_cost = time_cost;
    }

    public int getErr_code() {
        return err_code;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    /**
     * Hands back the stored list itself, not a copy; callers that modify it modify this bean, and
     * it is null until set.
     */
    public List<ResultData.AdDataBean> getAd_data() {
        return ad_data;
    }

    /**
     * Stores the given reference unchecked, so passing null makes getAd_data return null again.
     */
    public void setAd_data(List<ResultData.AdDataBean> ad_data) {
        this.ad_data = ad_data;
    }

    /**
     * Same fields as ResultData.AdDataBean; its native_material setter takes ResultData's
     * NativeMaterialBean, not the class declared inside it.
     */
    public static class AdDataBean {

        private String adslot;
        private int material_type;
        private int ad_src;
        private int download_action_type;
        private String html_snippet;
        /**
         * Returns and accepts a ResultData nested type, so a material object built for a
         * ResultData entry can be assigned here unchanged.
         */
        private ResultData.AdDataBean.NativeMaterialBean native_material;

        public String getAdslot() {
            return adslot;
        }

        public void setAdslot(String adslot) {
            this.adslot = adslot;
        }

        public int getMaterial_type() {
            return material_type;
        }

        public void setMaterial_type(int material_type) {
            this.material_type = material_type;
        }

        public int getAd_src() {
            return ad_src;
        }

        public void setAd_src(int ad_src) {
            this.ad_src = ad_src;
        }

        public int getDownload_action_type() {
            return download_action_type;
        }

        public void setDownload_action_type(int download_action_type) {
            this.download_action_type = download_action_type;
        }

        public String getHtml_snippet() {
            return html_snippet;
        }

        public void setHtml_snippet(String html_snippet) {
            this.html_snippet = html_snippet;
        }

        public ResultData.AdDataBean.NativeMaterialBean getNative_material() {
            return native_material;
        }

        public void setNative_material(ResultData.AdDataBean.NativeMaterialBean native_material) {
            this.native_material = native_material;
        }

        /**
         * Holds ten strings, three ints, one monitor group and nine lists for a single entry, each
         * behind a getter and setter that only read or write the field.
         */
        public static class NativeMaterialBean {

            private String id;
            private int target_type;
            private int action_type;
            /**
             * Separate from the enclosing entry's material_type; both are plain ints and neither
             * setter touches the other.
             */
            private int material_type;
            private String ad_logo;
            private String ad_logo_text;
            private String title;
            private String description;
            private String image_url;
            private String pkg;
            private String logo_url;
            private String target_url;
            private String deep_link;
            /**
             * Its type is ResultData's DpOtherMonitorsBean, so the DpOtherMonitorsBean nested at
             * the end of this class is not what this field holds.
             */
            private ResultData.AdDataBean.NativeMaterialBean.DpOtherMonitorsBean dp_other_monitors;
            /**
             * The first four lists are typed List<String>, so their elements come back as String
             * without a cast.
             */
            private List<String> ext_image_url;
            private List<String> deep_link_monitor_url;
            private List<String> imp_monitor_url;
            private List<String> click_monitor_url;
            /**
             * The remaining five lists are List<?>, so any element type is accepted, reads yield
             * Object, and nothing but null can be added through these references.
             */
            private List<?> dstart_monitor_url;
            private List<?> dend_monitor_url;
            private List<?> istart_monitor_url;
            private List<?> iend_monitor_url;
            private List<?> open_monitor_url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getTarget_type() {
                return target_type;
            }

            public void setTarget_type(int target_type) {
                this.target_type = target_type;
            }

            public int getAction_type() {
                return action_type;
            }

            public void setAction_type(int action_type) {
                this.action_type = action_type;
            }

            public int getMaterial_type() {
                return material_type;
            }

            public void setMaterial_type(int material_type) {
                this.material_type = material_type;
            }

            public String getAd_logo() {
                return ad_logo;
            }

            public void setAd_logo(String ad_logo) {
                this.ad_logo = ad_logo;
            }

            public String getAd_logo_text() {
                return ad_logo_text;
            }

            public void setAd_logo_text(String ad_logo_text) {
                this.ad_logo_text = ad_logo_text;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getPkg() {
                return pkg;
            }

            public void setPkg(String pkg) {
                this.pkg = pkg;
            }

            public String getLogo_url() {
                return logo_url;
            }

            public void setLogo_url(String logo_url) {
                this.logo_url = logo_url;
            }

            public String getTarget_url() {
                return target_url;
            }

            public void setTarget_url(String target_url) {
                this.target_url = target_url;
            }

            public String getDeep_link() {
                return deep_link;
            }

            public void setDeep_link(String deep_link) {
                this.deep_link = deep_link;
            }

            public ResultData.AdDataBean.NativeMaterialBean.DpOtherMonitorsBean getDp_other_monitors() {
                return dp_other_monitors;
            }

            public void setDp_other_monitors(ResultData.AdDataBean.NativeMaterialBean.DpOtherMonitorsBean dp_other_monitors) {
                this.dp_other_monitors = dp_other_monitors;
            }

            /**
             * Gives the caller the same list object this bean holds, so edits through it are
             * shared.
             */
            public List<String> getExt_image_url() {
                return ext_image_url;
            }

            public void setExt_image_url(List<String> ext_image_url) {
                this.ext_image_url = ext_image_url;
            }

            public List<String> getDeep_link_monitor_url() {
                return deep_link_monitor_url;
            }

            public void setDeep_link_monitor_url(List<String> deep_link_monitor_url) {
                this.deep_link_monitor_url = deep_link_monitor_url;
            }

            public List<String> getImp_monitor_url() {
                return imp_monitor_url;
            }

            public void setImp_monitor_url(List<String> imp_monitor_url) {
                this.imp_monitor_url = imp_monitor_url;
            }

            public List<String> getClick_monitor_url() {
                return click_monitor_url;
            }

            public void setClick_monitor_url(List<String> click_monitor_url) {
                this.click_monitor_url = click_monitor_url;
            }

            /**
             * Wildcard result: each element must be cast before use as anything other than Object.
             */
            public List<?> getDstart_monitor_url() {
                return dstart_monitor_url;
            }

            public void setDstart_monitor_url(List<?> dstart_monitor_url) {
                this.dstart_monitor_url = dstart_monitor_url;
            }

            public List<?> getDend_monitor_url() {
                return dend_monitor_url;
            }

            public void setDend_monitor_url(List<?> dend_monitor_url) {
                this.dend_monitor_url = dend_monitor_url;
            }

            public List<?> getIstart_monitor_url() {
                return istart_monitor_url;
            }

            public void setIstart_monitor_url(List<?> istart_monitor_url) {
                this.istart_monitor_url = istart_monitor_url;
            }

            public List<?> getIend_monitor_url() {
                return iend_monitor_url;
            }

            public void setIend_monitor_url(List<?> iend_monitor_url) {
                this.iend_monitor_url = iend_monitor_url;
            }

            public List<?> getOpen_monitor_url() {
                return open_monitor_url;
            }

            public void setOpen_monitor_url(List<?> open_monitor_url) {
                this.open_monitor_url = open_monitor_url;
            }

            /**
             * Wraps one list so that it nests as a separate object; its getter returns null until
             * setDp_fail_url runs.
             */
            public static class DpOtherMonitorsBean {
                private List<String> dp_fail_url;

                public List<String> getDp_fail_url() {
                    return dp_fail_url;
                }

                /**
                 * Keeps the caller's reference without copying it.
                 */
                public void setDp_fail_url(List<String> dp_fail_url) {
                    this.dp_fail_url = dp_fail_url;
                }
            }
        }
    }
}
