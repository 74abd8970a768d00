/*
 * Holds one ad-video response as a tree of mutable beans. The top level carries a success flag, an
 * error code, two width/height pairs and a list of AdDataBean entries. Each AdDataBean may point
 * to one VideoMaterialBean, which holds the playback, link and text fields and many string lists,
 * plus the nested DpOtherMonitorsBean, EndExtBean, MidExtBean and a list of
 * VideoTracerMonitorsBean. Every accessor passes its value straight through with no check, copy or
 * derived value. Whoever fills the tree decides which parts exist: unset references stay null,
 * unset numbers stay 0 and the flag stays false.
 */
package com.u3d.slingskiing.unityAndroid.bean;

import java.util.List;

/**
 * Top of the tree. Nothing in this class ties success, err_code and ad_data together, so a bean
 * can report success with a null or empty ad list, or fail with entries present; a reader has to
 * test each one itself.
 */
public class ResultVideoDataOtherBean {

    /**
     * Defaults to false, so a bean that is created but never filled reads the same as one whose
     * creation failed.
     */
    private boolean success;             //是否成功创建返回数据
    private String seid;                 //平台生成唯一标识
    /**
     * Plain int with no unit stated in the code; fractional values cannot be held, and negative
     * values are accepted as given.
     */
    private int time_cost;               //创建耗时
    /**
     * Defaults to 0 when never set, so an absent code cannot be told apart from a code that really
     * is 0.
     */
    private int err_code;                //错误码
    /**
     * The ow/oh pair and the w/h pair below are stored independently. No code here scales one to
     * the other or checks that they match, so for example ow=640 with w=320 is kept as is.
     */
    private int ow;                      //广告第三方监测指标：曝光宽
    private int oh;                      //广告第三方监测指标：曝光高
    private int w;                       //预期广告素材显示宽
    private int h;                       //预期广告素材显示高
    /**
     * Null until setAd_data is called. Once set it may still be empty, so a reader must handle
     * null, zero entries and several entries.
     */
    private List<AdDataBean> ad_data;

    /**
     * Uses the "is" prefix because the field is a primitive boolean, so the bean property is named
     * success, not isSuccess.
     */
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

    public int getOw() {
        return ow;
    }

    public void setOw(int ow) {
        this.ow = ow;
    }

    public int getOh() {
        return oh;
    }

    public void setOh(int oh) {
        this.oh = oh;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * bean.
     */
    public List<AdDataBean> getAd_data() {
        return ad_data;
    }

    /**
     * Keeps the caller's list reference without copying. Later edits to that list by the caller
     * change this bean too, and passing null clears the field.
     */
    public void setAd_data(List<AdDataBean> ad_data) {
        this.ad_data = ad_data;
    }

    /**
     * Static nested class, so instances are created without an enclosing ResultVideoDataOtherBean.
     * Each element of ad_data is one of these.
     */
    public static class AdDataBean {
        private String adslot;                       //广告位ID
        /**
         * Stored as a plain int and never validated. Values outside the ones listed, including the
         * default 0 when unset, reach the reader unchanged and must be handled there.
         */
        private int material_type;                  //广告素材形式	1：纯文本；2：图片；3：图文；4：视频
        private int ad_src;                           //渠道来源id
        /**
         * An unset field reads 0, the same number the comment gives for failure. A missing value
         * therefore looks like a failed one.
         */
        private int download_action_type;          //下载或唤起类型 1：引导成功 0：引导失败
        private String html_snippet;                //推广+落地页HTML片段
        /**
         * May be null, for example for a non-video entry. Nothing here checks it against
         * material_type, so a type of 4 does not guarantee a non-null video_material.
         */
        private VideoMaterialBean video_material;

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

        public VideoMaterialBean getVideo_material() {
            return video_material;
        }

        public void setVideo_material(VideoMaterialBean video_material) {
            this.video_material = video_material;
        }

        /**
         * Holds everything for one video creative. Scalar fields describe playback and links, the
         * lists hold strings grouped by the event their name gives, and four nested beans carry
         * extra groups of fields.
         */
        public static class VideoMaterialBean {

            /*
            * 视频链接
            * */
            private String video_src;
            private String video_target_url;              //广告跳转链接
            /**
             * Stored as given. Any fallback to another link when this is empty is not applied here
             * and is left to the reader.
             */
            private String video_deeplink;               //deeplink唤起链接 若无需跳转填默认值结束时候跳转传入
            private int video_width;                     //视频真实宽度
            private int video_height;                   //视频真实高度
            /**
             * These two ints depend on each other only by the convention in their comments. The
             * setters accept any pairing, so target type 1 with action type 2 is stored without
             * complaint.
             */
            private int video_target_type;             //视频跳转类型 1：落地页 2：deeplink安装
            private int action_type;                      //广告行为类型 如果video_target_type == 1, 则为 0：落地页 如果video_target_type == 2, 则为 1：下载 2：deeplink
            private String video_title;                  //视频标题
            private String video_desc;                    //视频描述
            private String icon_url;                      //icon地址
            /**
             * The rule in this field's comment is not enforced here. A reader has to test for both
             * null and an empty string to apply it.
             */
            private String lp_html;                        //落地页html源码 如果该字段不为空就说明是落地页类广告
            /**
             * Defaults to 0 when unset. Nothing compares it with the sec values in
             * video_tracer_monitors.
             */
            private int duration;                           //视频播放时长 单位：秒
            private String pkg;                             //包名
            private DpOtherMonitorsBean dp_other_monitors;
            private EndExtBean end_ext;
            private MidExtBean mid_ext;
            /**
             * Each list field from here down is kept exactly as set. It is null if never set, may
             * be empty and may repeat entries, since no setter filters, sorts or copies.
             */
            private List<String> video_deeplink_monitors;
            private List<String> imgs_list;
            private List<String> lp_html_close_monitors;
            private List<String> video_imp_monitors;
            private List<String> video_click_monitors;
            private List<String> video_play_monitors;
            private List<String> video_play_end_monitors;
            private List<String> video_close_monitors;
            private List<String> video_skip_monitors;
            /**
             * The five List<?> fields have no element type, so a reader sees elements only as
             * Object and must check or cast each one before use.
             */
            private List<?> video_dlstart_monitors;
            private List<?> video_dlend_monitors;
            private List<?> video_instart_monitors;
            private List<?> video_inend_monitors;
            private List<?> video_open_monitors;
            /**
             * Each entry pairs an int with its own list of strings. The bean imposes no order on
             * entries and allows two entries with the same int.
             */
            private List<VideoTracerMonitorsBean> video_tracer_monitors;

            public String getVideo_src() {
                return video_src;
            }

            public void setVideo_src(String video_src) {
                this.video_src = video_src;
            }

            public String getVideo_target_url() {
                return video_target_url;
            }

            public void setVideo_target_url(String video_target_url) {
                this.video_target_url = video_target_url;
            }

            public String getVideo_deeplink() {
                return video_deeplink;
            }

            public void setVideo_deeplink(String video_deeplink) {
                this.video_deeplink = video_deeplink;
            }

            public int getVideo_width() {
                return video_width;
            }

            public void setVideo_width(int video_width) {
                this.video_width = video_width;
            }

            public int getVideo_height() {
                return video_height;
            }

            public void setVideo_height(int video_height) {
                this.video_height = video_height;
            }

            public int getVideo_target_type() {
                return video_target_type;
            }

            public void setVideo_target_type(int video_target_type) {
                this.video_target_type = video_target_type;
            }

            public int getAction_type() {
                return action_type;
            }

            public void setAction_type(int action_type) {
                this.action_type = action_type;
            }

            public String getVideo_title() {
                return video_title;
            }

            public void setVideo_title(String video_title) {
                this.video_title = video_title;
            }

            public String getVideo_desc() {
                return video_desc;
            }

            public void setVideo_desc(String video_desc) {
                this.video_desc = video_desc;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public void setIcon_url(String icon_url) {
                this.icon_url = icon_url;
            }

            public String getLp_html() {
                return lp_html;
            }

            public void setLp_html(String lp_html) {
                this.lp_html = lp_html;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public String getPkg() {
                return pkg;
            }

            public void setPkg(String pkg) {
                this.pkg = pkg;
            }

            public DpOtherMonitorsBean getDp_other_monitors() {
                return dp_other_monitors;
            }

            public void setDp_other_monitors(DpOtherMonitorsBean dp_other_monitors) {
                this.dp_other_monitors = dp_other_monitors;
            }

            public EndExtBean getEnd_ext() {
                return end_ext;
            }

            public void setEnd_ext(EndExtBean end_ext) {
                this.end_ext = end_ext;
            }

            public MidExtBean getMid_ext() {
                return mid_ext;
            }

            public void setMid_ext(MidExtBean mid_ext) {
                this.mid_ext = mid_ext;
            }

            /**
             * Returns the live list, so removing or adding items through the result changes the
             * bean's own list.
             */
            public List<String> getVideo_deeplink_monitors() {
                return video_deeplink_monitors;
            }

            public void setVideo_deeplink_monitors(List<String> video_deeplink_monitors) {
                this.video_deeplink_monitors = video_deeplink_monitors;
            }

            public List<String> getImgs_list() {
                return imgs_list;
            }

            public void setImgs_list(List<String> imgs_list) {
                this.imgs_list = imgs_list;
            }

            public List<String> getLp_html_close_monitors() {
                return lp_html_close_monitors;
            }

            public void setLp_html_close_monitors(List<String> lp_html_close_monitors) {
                this.lp_html_close_monitors = lp_html_close_monitors;
            }

            public List<String> getVideo_imp_monitors() {
                return video_imp_monitors;
            }

            public void setVideo_imp_monitors(List<String> video_imp_monitors) {
                this.video_imp_monitors = video_imp_monitors;
            }

            public List<String> getVideo_click_monitors() {
                return video_click_monitors;
            }

            public void setVideo_click_monitors(List<String> video_click_monitors) {
                this.video_click_monitors = video_click_monitors;
            }

            public List<String> getVideo_play_monitors() {
                return video_play_monitors;
            }

            public void setVideo_play_monitors(List<String> video_play_monitors) {
                this.video_play_monitors = video_play_monitors;
            }

            public List<String> getVideo_play_end_monitors() {
                return video_play_end_monitors;
            }

            public void setVideo_play_end_monitors(List<String> video_play_end_monitors) {
                this.video_play_end_monitors = video_play_end_monitors;
            }

            public List<String> getVideo_close_monitors() {
                return video_close_monitors;
            }

            public void setVideo_close_monitors(List<String> video_close_monitors) {
                this.video_close_monitors = video_close_monitors;
            }

            public List<String> getVideo_skip_monitors() {
                return video_skip_monitors;
            }

            public void setVideo_skip_monitors(List<String> video_skip_monitors) {
                this.video_skip_monitors = video_skip_monitors;
            }

            /**
             * Through a List<?> reference the compiler allows adding only null. To add elements, a
             * caller must build a typed list and pass it to the setter.
             */
            public List<?> getVideo_dlstart_monitors() {
                return video_dlstart_monitors;
            }

            /**
             * Accepts a list of any element type, so strings, numbers or nested objects are all
             * stored without complaint.
             */
            public void setVideo_dlstart_monitors(List<?> video_dlstart_monitors) {
                this.video_dlstart_monitors = video_dlstart_monitors;
            }

            public List<?> getVideo_dlend_monitors() {
                return video_dlend_monitors;
            }

            public void setVideo_dlend_monitors(List<?> video_dlend_monitors) {
                this.video_dlend_monitors = video_dlend_monitors;
            }

            public List<?> getVideo_instart_monitors() {
                return video_instart_monitors;
            }

            public void setVideo_instart_monitors(List<?> video_instart_monitors) {
                this.video_instart_monitors = video_instart_monitors;
            }

            public List<?> getVideo_inend_monitors() {
                return video_inend_monitors;
            }

            public void setVideo_inend_monitors(List<?> video_inend_monitors) {
                this.video_inend_monitors = video_inend_monitors;
            }

            public List<?> getVideo_open_monitors() {
                return video_open_monitors;
            }

            public void setVideo_open_monitors(List<?> video_open_monitors) {
                this.video_open_monitors = video_open_monitors;
            }

            public List<VideoTracerMonitorsBean> getVideo_tracer_monitors() {
                return video_tracer_monitors;
            }

            public void setVideo_tracer_monitors(List<VideoTracerMonitorsBean> video_tracer_monitors) {
                this.video_tracer_monitors = video_tracer_monitors;
            }

            /**
             * Groups one list and three Object-typed fields. Because the type is Object, the
             * getters give no guarantee of a String, and a caller must check with instanceof
             * before treating a value as one.
             */
            public static class DpOtherMonitorsBean {
                private Object dp_try_url;     //试用地址
                private Object dp_install_url; //安装链接
                private Object dp_uninstall_url; //卸载地址
                /**
                 * Unlike the three fields above, this one is typed as List<String>, so its
                 * elements can be read as strings without a cast.
                 */
                private List<String> dp_fail_url;  //唤起失败后要请求的 Url 列表

                public Object getDp_try_url() {
                    return dp_try_url;
                }

                public void setDp_try_url(Object dp_try_url) {
                    this.dp_try_url = dp_try_url;
                }

                public Object getDp_install_url() {
                    return dp_install_url;
                }

                public void setDp_install_url(Object dp_install_url) {
                    this.dp_install_url = dp_install_url;
                }

                public Object getDp_uninstall_url() {
                    return dp_uninstall_url;
                }

                public void setDp_uninstall_url(Object dp_uninstall_url) {
                    this.dp_uninstall_url = dp_uninstall_url;
                }

                public List<String> getDp_fail_url() {
                    return dp_fail_url;
                }

                public void setDp_fail_url(List<String> dp_fail_url) {
                    this.dp_fail_url = dp_fail_url;
                }
            }

            /**
             * Holds the fields for a view used at the end of the ad. All strings may be null and
             * all ints default to 0 when unset.
             */
            public static class EndExtBean {

                private String end_html;
                private String end_title;
                private String end_desc;
                private String end_icon_url;
                private String end_cover_url;
                private String end_action_text;
                private String end_click_url;
                /**
                 * Neither value is bounded, and no average or percentage is derived from them. A
                 * rating of 0 with a count of 0 is also what an unset bean returns.
                 */
                private int end_rating;
                private int end_rating_count;
                /**
                 * Stored as a raw int with no listed values in this code. Any meaning has to be
                 * applied by the reader.
                 */
                private int end_click_type;
                /**
                 * The close list is typed as List<String>, while the next field is List<?>. Code
                 * handling both must read the second list's elements as Object.
                 */
                private List<String> end_html_close_monitors;
                private List<?> end_html_imp_monitors;

                public String getEnd_html() {
                    return end_html;
                }

                public void setEnd_html(String end_html) {
                    this.end_html = end_html;
                }

                public String getEnd_title() {
                    return end_title;
                }

                public void setEnd_title(String end_title) {
                    this.end_title = end_title;
                }

                public String getEnd_desc() {
                    return end_desc;
                }

                public void setEnd_desc(String end_desc) {
                    this.end_desc = end_desc;
                }

                public String getEnd_icon_url() {
                    return end_icon_url;
                }

                public void setEnd_icon_url(String end_icon_url) {
                    this.end_icon_url = end_icon_url;
                }

                public String getEnd_cover_url() {
                    return end_cover_url;
                }

                public void setEnd_cover_url(String end_cover_url) {
                    this.end_cover_url = end_cover_url;
                }

                public String getEnd_action_text() {
                    return end_action_text;
                }

                public void setEnd_action_text(String end_action_text) {
                    this.end_action_text = end_action_text;
                }

                public String getEnd_click_url() {
                    return end_click_url;
                }

                public void setEnd_click_url(String end_click_url) {
                    this.end_click_url = end_click_url;
                }

                public int getEnd_rating() {
                    return end_rating;
                }

                public void setEnd_rating(int end_rating) {
                    this.end_rating = end_rating;
                }

                public int getEnd_rating_count() {
                    return end_rating_count;
                }

                public void setEnd_rating_count(int end_rating_count) {
                    this.end_rating_count = end_rating_count;
                }

                public int getEnd_click_type() {
                    return end_click_type;
                }

                public void setEnd_click_type(int end_click_type) {
                    this.end_click_type = end_click_type;
                }

                public List<String> getEnd_html_close_monitors() {
                    return end_html_close_monitors;
                }

                public void setEnd_html_close_monitors(List<String> end_html_close_monitors) {
                    this.end_html_close_monitors = end_html_close_monitors;
                }

                public List<?> getEnd_html_imp_monitors() {
                    return end_html_imp_monitors;
                }

                public void setEnd_html_imp_monitors(List<?> end_html_imp_monitors) {
                    this.end_html_imp_monitors = end_html_imp_monitors;
                }
            }

            /**
             * Four independent nullable strings with no rules between them. A reader must handle
             * any subset being missing.
             */
            public static class MidExtBean {

                private String mid_title;
                private String mid_desc;
                private String mid_action_text;
                private String mid_logo;

                public String getMid_title() {
                    return mid_title;
                }

                public void setMid_title(String mid_title) {
                    this.mid_title = mid_title;
                }

                public String getMid_desc() {
                    return mid_desc;
                }

                public void setMid_desc(String mid_desc) {
                    this.mid_desc = mid_desc;
                }

                public String getMid_action_text() {
                    return mid_action_text;
                }

                public void setMid_action_text(String mid_action_text) {
                    this.mid_action_text = mid_action_text;
                }

                public String getMid_logo() {
                    return mid_logo;
                }

                public void setMid_logo(String mid_logo) {
                    this.mid_logo = mid_logo;
                }
            }

            /**
             * Small pair type used only as the element of video_tracer_monitors.
             */
            public static class VideoTracerMonitorsBean {
                /**
                 * Defaults to 0 when unset. Negative values or values past duration are accepted
                 * as given.
                 */
                private int sec;
                private List<String> urls;

                public int getSec() {
                    return sec;
                }

                public void setSec(int sec) {
                    this.sec = sec;
                }

                public List<String> getUrls() {
                    return urls;
                }

                /**
                 * Stores the caller's list by reference. Null is allowed and is what a reader sees
                 * if the field was never set.
                 */
                public void setUrls(List<String> urls) {
                    this.urls = urls;
                }
            }
        }
    }

}
