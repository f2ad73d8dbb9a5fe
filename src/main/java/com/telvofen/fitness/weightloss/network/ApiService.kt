/*
 * Declares the GET calls Retrofit turns into requests against the base address ApiClient builds
 * with. Query parameters are appended to each path. Every call returns an RxJava Observable of the
 * raw Response, so callers read the body text themselves.
 */
package com.telvofen.fitness.weightloss.network

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {
    @GET
    fun getAdsType(@Url url: String): Observable<Response<ResponseBody>>

    @GET("recipe/detail")
    fun getRecipeDetail(@Query("id") id: String, @Query("app_id") appId: Int): Observable<Response<ResponseBody>>

    @GET("recipe/search")
    fun searchRecipesByName(@Query("key") key: String, @Query("limit") limit: Int, @Query("offset") offset: Int): Observable<Response<ResponseBody>>

    @GET("category")
    fun getListCategory(): Observable<Response<ResponseBody>>

    @GET("recipe/list")
    fun getListRecipe(@Query("limit") limit: Int, @Query("offset") offset: Int): Observable<Response<ResponseBody>>

    @GET("category/recipes")
    fun getRecipesByCategory(@Query("id") id: String, @Query("limit") limit: Int, @Query("offset") offset: Int): Observable<Response<ResponseBody>>
}
