/*
 * Models a nested response as plain mutable objects with no behavior. The root holds a success
 * flag, several int and string fields, and a list of AdDataBean entries. Each entry may hold one
 * VideoMaterialBean, which in turn holds an EndExtBean, a MidExtBean and a list of
 * VideoTracerMonitorsBean. Data moves only through getters and setters: nothing validates, copies
 * or derives values, and every getter returns the stored reference itself. Fields left unset keep
 * Java defaults of false, 0 or null, so every read must allow for those.
 */
package com.u3d.slingskiing.unityAndroid.bean;

import java.util.List;

/**
 * Declares no constructor, so only the implicit no-argument one exists; instances start empty and
 * are filled field by field through the setters, in any order.
 */
public class ResultVedioDataBean {

    /**
     * Stays false until setSuccess is called, so a freshly built or partly filled object reads as
     * unsuccessful.
     */
    private boolean success;
    /**
     * Null until set; no format or length is checked when it is stored.
     */
    private String seid;
    private int time_cost;
    /**
     * Reads 0 both when never set and when 0 was set explicitly; an int field cannot tell these
     * two cases apart.
     */
    private int err_code;
    /**
     * ow, oh, w and h are four independent ints. No code here relates them or checks their range,
     * so zero or negative values pass through unchanged.
     */
    private int ow;
    private int oh;
    private int w;
    private int h;
    /**
     * Null until set, and no default list is created, so callers must check for null as well as
     * for an empty list before reading entries.
     */
    private List<AdDataBean> ad_data;

    /**
     * Uses the is prefix because the field is a primitive boolean, so JavaBeans-style property
     * lookup still finds a property named success.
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
     * Returns the live list, not a copy. Adding or removing elements through the result changes
     * this bean's contents.
     */
    public List<AdDataBean> getAd_data() {
        return ad_data;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show up here;
     * null is accepted and replaces any earlier list.
     */
    public void setAd_data(List<AdDataBean> ad_data) {
        this.ad_data = ad_data;
    }

    /**
     * Static nested class, so it can be created without an enclosing ResultVedioDataBean instance;
     * each instance is one element of ad_data.
     */
    public static class AdDataBean {

        private String adslot;
        /**
         * material_type, ad_src and download_action_type are bare int codes with no enum or check
         * here. What each value means is decided entirely by the code that reads them.
         */
        private int material_type;
        private int ad_src;
        private int download_action_type;
        /**
         * html_snippet and video_material are set independently; either, both or neither may be
         * present, since nothing here enforces a choice between them.
         */
        private String html_snippet;
        /**
         * Null unless set, so a chain such as getVideo_material().getEnd_ext().getEnd_title()
         * needs a null check at each of its two nested steps.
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
         * Static nested class for one video item's fields. Like its sibling classes, it keeps no
         * rule linking one field to another.
         */
        public static class VideoMaterialBean {

            /**
             * String fields in this class are stored exactly as given; none is trimmed, parsed or
             * checked as a URL, even those whose names end in url.
             */
            private String video_src;
            private String video_target_url;
            private String video_deeplink;
            /**
             * video_width and video_height are stored separately with no check that either is
             * positive. Both default to 0, so any ratio taken from them must guard against a zero
             * divisor.
             */
            private int video_width;
            private int video_height;
            private int video_target_type;
            private int action_type;
            private String video_title;
            private String video_desc;
            private String icon_url;
            private String lp_html;
            /**
             * A bare int; nothing in this class fixes its unit or requires it to be positive.
             */
            private int duration;
            private String pkg;
            /**
             * end_ext and mid_ext are each null until set, and each is independent of the other
             * and of the list fields below.
             */
            private EndExtBean end_ext;
            private MidExtBean mid_ext;
            /**
             * Fields typed List<?> accept lists of any element type, so their elements read back
             * as Object and need an instanceof check or a cast. A wrong cast fails only at the
             * read, not when the list is stored.
             */
            private List<?> video_deeplink_monitors;
            /**
             * Unlike the flat string lists, each element here pairs an int with its own list of
             * strings; see VideoTracerMonitorsBean.
             */
            private List<VideoTracerMonitorsBean> video_tracer_monitors;
            /**
             * Each List<String> field may be null, empty or hold duplicate strings. The bean
             * removes nothing, and order is whatever the supplied list keeps.
             */
            private List<String> imgs_list;
            private List<String> lp_html_close_monitors;
            private List<String> video_imp_monitors;
            private List<String> video_click_monitors;
            private List<String> video_play_monitors;
            private List<String> video_play_end_monitors;
            private List<String> video_close_monitors;
            private List<String> video_skip_monitors;
            private List<?> video_dlstart_monitors;
            private List<?> video_dlend_monitors;
            private List<?> video_instart_monitors;
            private List<?> video_inend_monitors;
            private List<?> video_open_monitors;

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
             * The wildcard return type means elements come back as Object, and nothing except null
             * can be added through this reference, although the underlying list is still shared.
             */
            public List<?> getVideo_deeplink_monitors() {
                return video_deeplink_monitors;
            }

            /**
             * Accepts a list of any element type, so mismatched element types surface only later,
             * when a reader casts them.
             */
            public void setVideo_deeplink_monitors(List<?> video_deeplink_monitors) {
                this.video_deeplink_monitors = video_deeplink_monitors;
            }


            /**
             * Like every list getter in this class, returns the stored list itself, which may be
             * null.
             */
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

            public List<?> getVideo_dlstart_monitors() {
                return video_dlstart_monitors;
            }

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

            /**
             * Returns the stored list of tracer entries. Each entry's urls list is also returned
             * by reference, so edits made through it reach objects two levels down.
             */
            public List<VideoTracerMonitorsBean> getVideo_tracer_monitors() {
                return video_tracer_monitors;
            }

            /**
             * Replaces the whole list; existing entries are not merged with the new ones.
             */
            public void setVideo_tracer_monitors(List<VideoTracerMonitorsBean> video_tracer_monitors) {
                this.video_tracer_monitors = video_tracer_monitors;
            }

            /**
             * Static nested class whose fields all carry an end_ prefix; it is reached from
             * VideoMaterialBean through end_ext and holds its own two monitor lists.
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
                 * end_rating and end_rating_count are separate ints with no consistency check. For
                 * example, a rating of 4 with a count of 0 can be stored, so any division by the
                 * count must handle zero.
                 */
                private int end_rating;
                private int end_rating_count;
                /**
                 * An int code with no enum or range check; what each value means is decided by the
                 * reading code.
                 */
                private int end_click_type;
                /**
                 * The close list is typed List<String> while the imp list below is List<?>, so
                 * only the imp list's elements need a cast when read.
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

                /**
                 * Elements come back as Object because of the wildcard type, and the list may be
                 * null.
                 */
                public List<?> getEnd_html_imp_monitors() {
                    return end_html_imp_monitors;
                }

                public void setEnd_html_imp_monitors(List<?> end_html_imp_monitors) {
                    this.end_html_imp_monitors = end_html_imp_monitors;
                }
            }

            /**
             * Static nested class of four independent strings, all null until set; an empty string
             * is kept as given rather than treated as absent.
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
             * Pairs one int with one list of strings. Several entries in the outer list may share
             * the same sec value, since that list is neither grouped nor sorted here.
             */
            public static class VideoTracerMonitorsBean{
                /**
                 * Defaults to 0 when unset, which reads the same as an explicit 0.
                 */
                private int sec;
                private List<String> urls;

                public int getSec() {
                    return sec;
                }

                public void setSec(int sec) {
                    this.sec = sec;
                }

                /**
                 * Returns the live list, which may be null or empty, and changes made through it
                 * alter this entry.
                 */
                public List<String> getUrls() {
                    return urls;
                }

                /**
                 * Stores the given list by reference, null included; no copy is taken.
                 */
                public void setUrls(List<String> urls) {
                    this.urls = urls;
                }
            }

        }

    }
}
