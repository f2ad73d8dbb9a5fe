package com.telvofen.fitness.weightloss.model;

import b.b.c.e_2;
import b.b.c.v.a_2;
import b.b.c.v.c_2;

import d.k.b.f_2;

/**
 * A category entry. count and id are strings even when they look numeric, so compare them as text
 * or parse them first.
 */
public final class Key {
    @a_2
    @c_2("count")
    private String count;
    @a_2
    @c_2("id")
    private String id;
    @a_2
    @c_2("name")
    private String name;
    @a_2
    @c_2("slug")
    private String slug;

    public final String getCount() {
        return this.count;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSlug() {
        return this.slug;
    }

    public final void setCount(String count) {
        this.count = count;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSlug(String slug) {
        this.slug = slug;
    }

    @Override
    public String toString() {
        String json = new e_2().a((Object) this);
        f_2.a((Object) json, "Gson().toJson(this)");
        return json;
    }
}
