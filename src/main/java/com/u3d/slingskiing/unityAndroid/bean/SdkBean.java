/*
 * Holds the ad request as a tree of plain objects that a caller fills through setters and that
 * Gson turns into JSON by reflection, so each field name, snake_case or camelCase, becomes its key
 * exactly as written. The root groups five parts (media, device, network, ad slot and client) plus
 * the deep-link flag, and each nested object is reached only through its parent's setter. There
 * are no getters and no checks. Anything never set goes out with Java's default: null for objects,
 * 0 for numbers and false for the flag.
 */
package com.u3d.slingskiing.unityAndroid.bean;

import java.util.List;

/**
 * The ad request. Gson writes each field under its own name.
 */
public class SdkBean {
    /**
     * Renaming any field here, or marking it transient, changes the JSON the request carries,
     * because Gson keys on the field names.
     */
    private MediaBean media;
    private DeviceBean device;
    private NetworkBean network;
    private AdslotBean adslot;
    private ClientBean client;
    /**
     * The one boolean at the top level; unless setDeepLinkEnable runs, it is written as false.
     */
    private boolean deepLinkEnable;

    public void setMedia(MediaBean media) {
        this.media = media;
    }

    public void setDevice(DeviceBean device) {
        this.device = device;
    }

    public void setNetwork(NetworkBean network) {
        this.network = network;
    }

    public void setAdslot(AdslotBean adslot) {
        this.adslot = adslot;
    }

    public void setClient(ClientBean client) {
        this.client = client;
    }

    public void setDeepLinkEnable(boolean deepLinkEnable) {
        this.deepLinkEnable = deepLinkEnable;
    }

    /**
     * Media part: an int type code plus the app the request comes from.
     */
    public static class MediaBean {
        private int type;
        private AppBean app;

        public void setType(int type) {
            this.type = type;
        }

        public void setApp(AppBean app) {
            this.app = app;
        }

        public static class AppBean {
            /**
             * Stored as given; nothing here checks its format or rejects null.
             */
            private String package_name;
            private AppVersionBean app_version;

            public void setPackage_name(String package_name) {
                this.package_name = package_name;
            }

            public void setApp_version(AppVersionBean app_version) {
                this.app_version = app_version;
            }

            /**
             * The version travels as three separate ints, not one string, and each stays 0 until
             * its own setter runs; to send 2.5.1 a caller sets major 2, minor 5 and micro 1 one by
             * one.
             */
            public static class AppVersionBean {
                private int major;
                private int minor;
                private int micro;

                public void setMajor(int major) {
                    this.major = major;
                }

                public void setMinor(int minor) {
                    this.minor = minor;
                }

                public void setMicro(int micro) {
                    this.micro = micro;
                }
            }
        }
    }

    /**
     * Device part: os_version and screen_size are nested objects, and ids is a list so that
     * several identifiers, each with its own type code, can go in one request.
     */
    public static class DeviceBean {
        private int type;
        private int os_type;
        private String user_agent;
        /**
         * A double, so a fractional density such as 2.75 is sent as it is rather than rounded.
         */
        private double screen_density;
        private String brand;
        private String model;
        private OsVersionBean os_version;
        private List<IdsBean> ids;
        private ScreenSizeBean screen_size;

        public void setType(int type) {
            this.type = type;
        }

        public void setOs_type(int os_type) {
            this.os_type = os_type;
        }

        public void setUser_agent(String user_agent) {
            this.user_agent = user_agent;
        }

        public void setScreen_density(double screen_density) {
            this.screen_density = screen_density;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setOs_version(OsVersionBean os_version) {
            this.os_version = os_version;
        }

        /**
         * Keeps the caller's list object itself rather than a copy, so entries added to that list
         * before serialization still appear in the request.
         */
        public void setIds(List<IdsBean> ids) {
            this.ids = ids;
        }

        public void setScreen_size(ScreenSizeBean screen_size) {
            this.screen_size = screen_size;
        }

        public static class OsVersionBean {
            private int major;
            private int minor;

            public void setMajor(int major) {
                this.major = major;
            }

            public void setMinor(int minor) {
                this.minor = minor;
            }
        }

        /**
         * One entry of ids: the id text paired with an int type code.
         */
        public static class IdsBean {
            private String id;
            private int type;

            public void setId(String id) {
                this.id = id;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Two ints, sent unchanged in whatever unit the caller used.
         */
        public static class ScreenSizeBean {
            private int width;
            private int height;

            public void setWidth(int width) {
                this.width = width;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }
    }

    /**
     * Network part: the IP as text plus an int type code.
     */
    public static class NetworkBean {
        private String ip;
        private int type;

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Ad slot part: the slot id as a string, plus its size as a nested object.
     */
    public static class AdslotBean {
        private String id;
        private AdslotSizeBean adslot_size;

        public void setId(String id) {
            this.id = id;
        }

        public void setAdslot_size(AdslotSizeBean adslot_size) {
            this.adslot_size = adslot_size;
        }

        /**
         * Same shape as ScreenSizeBean but a separate class, so either JSON object can change
         * without touching the other.
         */
        public static class AdslotSizeBean {
            private int width;
            private int height;

            public void setWidth(int width) {
                this.width = width;
            }

            public void setHeight(int height) {
                this.height = height;
            }
        }
    }

    /**
     * Client part: an int type code and a three-int version built the same way as AppVersionBean.
     */
    public static class ClientBean {
        private int type;
        private ClientVersionBean client_version;

        public void setType(int type) {
            this.type = type;
        }

        public void setClient_version(ClientVersionBean client_version) {
            this.client_version = client_version;
        }

        public static class ClientVersionBean {
            private int major;
            private int minor;
            private int micro;

            public void setMajor(int major) {
                this.major = major;
            }

            public void setMinor(int minor) {
                this.minor = minor;
            }

            public void setMicro(int micro) {
                this.micro = micro;
            }
        }
    }
}
