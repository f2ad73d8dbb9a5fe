/*
 * Holds an advertising configuration read from JSON with Gson: two ad-id groups under the keys
 * facebook and google, a message block under msg, and an integer type. Each nested class carries
 * its own string fields and the same JSON toString. @SerializedName fixes the JSON key of each
 * field, and @Expose has effect only when Gson is built with excludeFieldsWithoutExposeAnnotation.
 */
package com.telvofen.fitness.weightloss.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AdsModel {
    @Expose
    @SerializedName("facebook")
    private AdIdModel facebook;
    @Expose
    @SerializedName("google")
    private AdIdModel google;
    @Expose
    @SerializedName("msg")
    private Msg msg;
    @Expose
    @SerializedName("type")
    private int type;

    /**
     * A non-static inner class, so code that builds one directly needs an enclosing AdsModel
     * instance, as in outer.new AdIdModel(). Gson fills it from app_unit_id, id_footer and
     * id_full.
     */
    public final class AdIdModel {
        @Expose
        @SerializedName("app_unit_id")
        private String appUnitId;
        @Expose
        @SerializedName("id_footer")
        private String idFooter;
        @Expose
        @SerializedName("id_full")
        private String idFull;

        public final String getAppUnitId() {
            return this.appUnitId;
        }

        public final String getIdFooter() {
            return this.idFooter;
        }

        public final String getIdFull() {
            return this.idFull;
        }

        public final void setAppUnitId(String appUnitId) {
            this.appUnitId = appUnitId;
        }

        public final void setIdFooter(String idFooter) {
            this.idFooter = idFooter;
        }

        public final void setIdFull(String idFull) {
            this.idFull = idFull;
        }

        @Override
        public String toString() {
            // Builds a fresh default Gson on each call; the default instance leaves out null
            // fields, so unset ids do not appear in the output.
            return new Gson().toJson(this);
        }
    }

    /**
     * Also an inner class tied to an AdsModel instance, holding four strings read from btnNega,
     * btnPos, msg and pkg.
     */
    public final class Msg {
        @Expose
        @SerializedName("btnNega")
        private String btnNega;
        @Expose
        @SerializedName("btnPos")
        private String btnPos;
        @Expose
        @SerializedName("msg")
        private String msg;
        @Expose
        @SerializedName("pkg")
        private String pkg;

        public final String getBtnNega() {
            return this.btnNega;
        }

        public final String getBtnPos() {
            return this.btnPos;
        }

        public final String getMsg() {
            return this.msg;
        }

        public final String getPkg() {
            return this.pkg;
        }

        public final void setBtnNega(String btnNega) {
            this.btnNega = btnNega;
        }

        public final void setBtnPos(String btnPos) {
            this.btnPos = btnPos;
        }

        public final void setMsg(String msg) {
            this.msg = msg;
        }

        public final void setPkg(String pkg) {
            this.pkg = pkg;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    public final AdIdModel getFacebook() {
        return this.facebook;
    }

    public final AdIdModel getGoogle() {
        return this.google;
    }

    public final Msg getMsg() {
        return this.msg;
    }

    public final int getType() {
        return this.type;
    }

    public final void setFacebook(AdIdModel facebook) {
        this.facebook = facebook;
    }

    public final void setGoogle(AdIdModel google) {
        this.google = google;
    }

    public final void setMsg(Msg msg) {
        this.msg = msg;
    }

    public final void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
