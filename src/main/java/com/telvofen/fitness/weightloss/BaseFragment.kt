/*
 * Fragment counterpart of BaseActivity's request handling, with the same JSON envelope rules but
 * no QC routing. makeApiRequest casts the host to BaseActivity, reads PREF_ABI_NGUON through it
 * and adds the subscription to the host's mCompositeDisposable, so the fragment's calls are
 * disposed only when that activity is destroyed. A response may arrive after the fragment has been
 * detached, so each callback first checks that activity is non-null and isAdded before it calls
 * getString or a hook.
 */
package com.telvofen.fitness.weightloss

import android.view.View

import androidx.fragment.app.Fragment

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import com.telvofen.fitness.weightloss.common.Prefs
import com.telvofen.fitness.weightloss.common.Utils
import com.telvofen.fitness.weightloss.network.ApiClient

import okhttp3.ResponseBody

import retrofit2.Response

import java.io.IOException

import org.json.JSONObject

open class BaseFragment : Fragment(), View.OnClickListener {
    /**
     * Logs without a class-name prefix. code takes the same values as in BaseActivity: HTTP
     * status, msgCode, -1 or 404.
     */
    open fun getError(url: String, errorMessage: String, code: Int) {
        Utils.Log("getError code : $code")
        Utils.Log("getError url : $url")
        Utils.Log("getError errorMessage : $errorMessage")
    }

    /**
     * The default success hook logs here because no isQC overload does it first.
     */
    open fun getResponse(url: String, data: String) {
        Utils.Log("url : $url")
        Utils.Log("data : $data")
    }

    open fun startRequest(url: String) {}

    override fun onClick(view: View) {}

    /**
     * There is no isQC flag, so every outcome reaches the three-argument getError or the
     * two-argument getResponse.
     */
    fun makeApiRequest(apiCall: Observable<Response<ResponseBody>>, showProgress: Boolean) {
        if (showProgress) {
            // Must be called while the fragment is attached to a BaseActivity host, since the cast
            // throws otherwise.
            startRequest(Prefs.getValue(activity as BaseActivity, Prefs.PREF_ABI_NGUON)!!)
        }
        if (Utils.checkNetworkConnection(activity as BaseActivity)) {
            // The host's container is created in its onCreate; while it is null no subscription is
            // made.
            if ((activity as BaseActivity).mCompositeDisposable != null) {
                (activity as BaseActivity).mCompositeDisposable!!.add(apiCall
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<Response<ResponseBody>>() {
                            override fun onNext(responseBodyResponse: Response<ResponseBody>) {
                                // After detach, getString would throw because there is no context,
                                // so a late response is dropped.
                                if (this@BaseFragment.activity != null && isAdded) {
                                    val url = responseBodyResponse.raw().request().url().toString()
                                    try {
                                        if (responseBodyResponse.isSuccessful) {
                                            val responseBody = responseBodyResponse.body()
                                            if (null != responseBody) {
                                                val result = responseBody.string()
                                                if (result != null) {
                                                    try {
                                                        // msgCode 1 with a result yields getResponse(url,
                                                        // result text), and any other code sends msgContent
                                                        // and that code to getError. A body that is not such
                                                        // JSON falls into the catch.
                                                        val msgCode = JSONObject(result!!).getInt("msgCode")
                                                        val msgContent = JSONObject(result).getString("msgContent")
                                                        val objResult = JSONObject(result).get("result")
                                                        if (objResult != null && msgCode == 1) {
                                                            getResponse(url, objResult.toString())
                                                        } else {
                                                            getError(url, msgContent, msgCode)
                                                        }
                                                    } catch (e1: Exception) {
                                                        // A .txt url gets the raw body; any other unparsable
                                                        // body reports title_load_data_error with -1.
                                                        if (url.endsWith(".txt")) {
                                                            getResponse(url, result)
                                                        } else {
                                                            getError(url, getString(R.string.title_load_data_error), -1)
                                                        }
                                                    }
                                                } else {
                                                    getError(url, getString(R.string.title_load_data_error), -1)
                                                }
                                            } else {
                                                getError(url, getString(R.string.title_load_data_error), responseBodyResponse.code())
                                            }
                                        } else {
                                            // An HTTP failure reports the reason phrase and the
                                            // status code as they are, for example 404 with its
                                            // message.
                                            getError(url, responseBodyResponse.message(), responseBodyResponse.code())
                                        }
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                        // Reading the body can throw IOException, which is
                                        // reported with the response's HTTP status.
                                        getError(url, e.message!!, responseBodyResponse.code())
                                    }
                                }
                            }

                            override fun onError(e: Throwable) {
                                if (this@BaseFragment.activity != null && isAdded) {
                                    // The failed request has no url to read here, so the stored
                                    // PREF_ABI_NGUON url is reported with -1.
                                    ApiClient.retrofit = null
                                    val url = Prefs.getValue(activity as BaseActivity, Prefs.PREF_ABI_NGUON)
                                    getError(url!!, getString(R.string.title_load_data_error), -1)
                                }
                            }

                            override fun onComplete() {}
                        })
                )
            }
        } else {
            // Without a connection the call is never subscribed, and the 404 error is raised only
            // while the fragment is still attached.
            if (activity != null && isAdded) {
                val url = Prefs.getValue(activity as BaseActivity, Prefs.PREF_ABI_NGUON)
                getError(url!!, getString(R.string.message_connection_fail), 404)
            }
        }
    }

}
