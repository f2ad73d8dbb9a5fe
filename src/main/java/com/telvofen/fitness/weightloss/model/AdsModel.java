package com.telvofen.fitness.weightloss.model;

import b.b.c.e_2;
import b.b.c.v.a_2;
import b.b.c.v.c_2;

import d.k.b.f_2;

/**
 * Maps an ad configuration JSON with the keys facebook, google, msg and type. Missing keys leave
 * fields null, and type defaults to 0.
 */
public final class AdsModel {
    @a_2
    @c_2("facebook")
    private AdIdModel facebook;
    @a_2
    @c_2("google")
    private AdIdModel google;
    @a_2
    @c_2("msg")
    private Msg msg;
    @a_2
    @c_2("type")
    private int type;

    /**
     * An inner class that is not static, so each instance belongs to an enclosing AdsModel.
     */
    public final class AdIdModel {
        @a_2
        @c_2("app_unit_id")
        private String appUnitId;
        @a_2
        @c_2("id_footer")
        private String idFooter;
        @a_2
        @c_2("id_full")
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
            String json = new e_2().a((Object) this);
            f_2.a((Object) json, "Gson().toJson(this)");
            return json;
        }
    }

    /**
     * Message text and button labels taken from the "msg" object. Like AdIdModel, it is an inner
     * class that is not static.
     */
    public final class Msg {
        @a_2
        @c_2("btnNega")
        private String btnNega;
        @a_2
        @c_2("btnPos")
        private String btnPos;
        @a_2
        @c_2("msg")
        private String msg;
        @a_2
        @c_2("pkg")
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
            String json = new e_2().a((Object) this);
            f_2.a((Object) json, "Gson().toJson(this)");
            return json;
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
        // Serializes with Gson, so fields that are null are left out of the output.
        String json = new e_2().a((Object) this);
        f_2.a((Object) json, "Gson().toJson(this)");
        return json;
    }
}
