/*
 * Base for activities that run Retrofit calls through RxJava, unwrap a JSON envelope and hand the
 * outcome to overridable hooks. makeApiRequest subscribes on an IO thread, observes on the main
 * thread and keeps the subscription in mCompositeDisposable, which onCreate creates and onDestroy
 * clears. Every outcome goes through the isQC overloads. QC payloads reach getResponseQC, which
 * keeps an AdsModel in the app instance and in Prefs, and tryToGetQC reads that cache before it
 * asks the network.
 */
package com.telvofen.fitness.weightloss

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import com.telvofen.fitness.weightloss.common.Prefs
import com.telvofen.fitness.weightloss.common.Utils
import com.telvofen.fitness.weightloss.model.AdsModel
import com.telvofen.fitness.weightloss.network.ApiClient

import okhttp3.ResponseBody

import retrofit2.Response

import java.io.IOException

import org.json.JSONObject

open class BaseActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * The default error hook only logs. code is the HTTP status, the envelope's msgCode, -1 for
     * unreadable data or a transport failure, or 404 when there is no connection.
     */
    open fun getError(url: String, errorMessage: String, code: Int) {
        Utils.Log("$localClassName getError code : $code")
        Utils.Log("$localClassName getError url : $url")
        Utils.Log("$localClassName getError errorMessage : $errorMessage")
    }

    /**
     * QC requests drop url, message and code and go to getErrorQC; all others go to the
     * three-argument hook.
     */
    open fun getError(url: String, errorMessage: String, code: Int, isQC: Boolean) = if (isQC) getErrorQC() else getError(url, errorMessage, code)

    open fun getErrorQC()  {
        Utils.Log("$localClassName getErrorQC")
    }

    /**
     * Empty by default; activities override it to use the envelope's result text, or the raw body
     * of a .txt url that is not an envelope.
     */
    open fun getResponse(url: String, data: String) {}

    /**
     * Logs each delivered payload, then sends QC payloads to getResponseQC and the rest to
     * getResponse(url, data).
     */
    open fun getResponse(url: String, data: String, isQC: Boolean) {
        Utils.Log("$localClassName url : $url")
        Utils.Log("$localClassName data : $data")
        if (isQC) getResponseQC(url, data) else getResponse(url, data)
    }

    open fun getResponseQC(url: String, data: String) {
        try {
            // The payload is parsed before it is saved, so a payload that Gson rejects is neither
            // kept in memory nor written to Prefs.
            MyAppication.instance?.adsModel = Gson().fromJson(data, AdsModel::class.java)
            Prefs.setValue(this, Prefs.PREF_SAVE_ADS, data)
        } catch (e : java.lang.Exception) {
        }
    }

    open fun startRequest(url: String) {}

    open fun showToast(msg: String) {
        Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onClick(view: View) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container exists only from here on, so a makeApiRequest call made earlier subscribes
        // nothing.
        mCompositeDisposable = CompositeDisposable()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mCompositeDisposable != null) {
            // clear disposes pending subscriptions so that no callback reaches a destroyed
            // activity.
            mCompositeDisposable!!.clear()
        }
    }

    @JvmOverloads
    fun makeApiRequest(apiCall: Observable<Response<ResponseBody>>, showProgress: Boolean, isQC: Boolean = false) {
        if (showProgress) {
            // The progress hook receives the url stored under PREF_ABI_NGUON, not the url of
            // apiCall.
            startRequest(Prefs.getValue(this, Prefs.PREF_ABI_NGUON)!!)
        }
        if (Utils.checkNetworkConnection(this@BaseActivity)) {
            if (mCompositeDisposable != null) {
                mCompositeDisposable!!.add(apiCall
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<Response<ResponseBody>>() {
                            override fun onNext(responseBodyResponse: Response<ResponseBody>) {
                                // Taken from the request that produced this response, so the hooks
                                // can tell which endpoint answered.
                                val url = responseBodyResponse.raw().request().url().toString()
                                try {
                                    if (responseBodyResponse.isSuccessful) {
                                        val responseBody = responseBodyResponse.body()
                                        if (null != responseBody) {
                                            val result = responseBody.string()
                                            if (result != null) {
                                                try {
                                                    // msgCode 1 marks a successful API answer; plain .txt files are passed through as they are
                                                    val msgCode = JSONObject(result!!).getInt("msgCode")
                                                    val msgContent = JSONObject(result).getString("msgContent")
                                                    val objResult = JSONObject(result).get("result")
                                                    // For example,
                                                    // {"msgCode":1,"msgContent":"ok","result":[...]}
                                                    // passes the result text on, while msgCode 0 sends
                                                    // msgContent and 0 to getError; a missing key throws
                                                    // into the catch below.
                                                    if (objResult != null && msgCode == 1) {
                                                            getResponse(url, objResult.toString(), isQC)
                                                        } else {
                                                            getError(url, msgContent, msgCode, isQC)
                                                        }
                                                } catch(e: Exception) {
                                                    if (url.endsWith(".txt")) {
                                                            getResponse(url, result, isQC)
                                                    } else {
                                                        getError(url, this@BaseActivity.getString(R.string.title_load_data_error), -1, isQC)
                                                    }
                                                }
                                            } else {
                                                getError(url, this@BaseActivity.getString(R.string.title_load_data_error), -1, isQC)
                                            }
                                        } else {
                                            getError(url, this@BaseActivity.getString(R.string.title_load_data_error), responseBodyResponse.code(), isQC)
                                        }
                                    } else {
                                        // A non-2xx status sends the HTTP reason phrase and the
                                        // status, for example 500, to getError.
                                        getError(url, responseBodyResponse.message(), responseBodyResponse.code(), isQC)
                                    }
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                    getError(url, e.message!!, responseBodyResponse.code(), isQC)
                                }

                            }

                            override fun onError(e: Throwable) {
                                // A transport failure carries no response url, so the stored
                                // PREF_ABI_NGUON url is reported with -1 after ApiClient.retrofit
                                // is reset.
                                ApiClient.retrofit = null
                                val url = Prefs.getValue(this@BaseActivity, Prefs.PREF_ABI_NGUON)
                                getError(url!!, this@BaseActivity.getString(R.string.title_load_data_error), -1, isQC)
                            }

                            override fun onComplete() {}
                        })
                )
            }
        } else {
            val url = Prefs.getValue(this@BaseActivity, Prefs.PREF_ABI_NGUON)
            getError(url!!, getString(R.string.message_connection_fail), 404, isQC)
        }
    }

    /**
     * Fetches from ApiClient.QC_NGUON_ABI without the progress hook and flagged as QC, so the
     * result ends in getResponseQC or getErrorQC.
     */
    fun makeApiRequestQC() {
        val apiCall = ApiClient.getApiService(this@BaseActivity).getAdsType(ApiClient.QC_NGUON_ABI)
        makeApiRequest(apiCall, false,  true)
    }

    /**
     * An existing model skips everything, and a saved PREF_SAVE_ADS string is parsed locally. Only
     * a null or empty saved value triggers the network request.
     */
    fun tryToGetQC() {
        if (MyAppication.instance?.adsModel == null) {
            var ads = Prefs.getValue(this@BaseActivity, Prefs.PREF_SAVE_ADS)
            if (ads == null || ads!!.isEmpty()) {
                makeApiRequestQC()
            } else {
                MyAppication.instance?.adsModel = Gson().fromJson(Prefs.getValue(this@BaseActivity, Prefs.PREF_SAVE_ADS), AdsModel::class.java)
            }
        }
    }

    /**
     * Uses the focused view's window token; with no focused view nothing happens.
     */
    open fun hideVK() {
        val view = this.currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
    /**
     * BaseFragment adds its subscriptions here too, so they are cleared when the hosting activity
     * is destroyed.
     */
    var mCompositeDisposable: CompositeDisposable? = null

}
