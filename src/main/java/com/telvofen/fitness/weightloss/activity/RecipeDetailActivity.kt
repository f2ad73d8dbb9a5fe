/*
 * Shows one recipe in detail and lets the user save it, add its ingredients to a shopping list,
 * start cooking, or retry a failed load. initUI either reads the recipe from the local database,
 * if it is saved there, or asks the API for it. The base activity's startRequest, getResponse and
 * getError callbacks then drive the loading spinner, the parsing and the error panel. Both paths
 * end in initData, which parses the embedded JSON strings with Gson into the lists behind the
 * recycler adapters and builds HTML for the two WebViews. Banner ad clicks are counted in Prefs,
 * and checkClickAd hides the banner once that count reaches 3 within Define.TIME_OPEN_AD.
 */
package com.telvofen.fitness.weightloss.activity

import android.content.Intent
import android.content.res.AssetManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.telvofen.fitness.weightloss.BaseActivity
import com.telvofen.fitness.weightloss.MyAppication
import com.telvofen.fitness.weightloss.R
import com.telvofen.fitness.weightloss.adapter.IngredientSectionAdapter
import com.telvofen.fitness.weightloss.adapter.InstructionAdapter
import com.telvofen.fitness.weightloss.adapter.KeyAdapter
import com.telvofen.fitness.weightloss.adapter.NoteAdapter
import com.telvofen.fitness.weightloss.common.Define
import com.telvofen.fitness.weightloss.common.Prefs
import com.telvofen.fitness.weightloss.common.Utils
import com.telvofen.fitness.weightloss.custom.MFDialogFragment
import com.telvofen.fitness.weightloss.custom.SampleEventsBus
import com.telvofen.fitness.weightloss.model.Detail
import com.telvofen.fitness.weightloss.model.Ingredient
import com.telvofen.fitness.weightloss.model.IngredientTemp
import com.telvofen.fitness.weightloss.model.Instruction
import com.telvofen.fitness.weightloss.model.Key
import com.telvofen.fitness.weightloss.model.ShoppingList
import com.telvofen.fitness.weightloss.network.ApiClient

import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import org.json.JSONObject

import java.nio.charset.Charset
import java.util.Calendar

import kotlin.math.ceil

class RecipeDetailActivity : BaseActivity() {
    /**
     * Banner created at most once, by initGoogleAds when initAdmob allows ads; it stays null
     * otherwise, and the lifecycle overrides forward resume, pause and destroy to it.
     */
    var adsView : AdView? = null
    /**
     * Recipe on screen, either read from the database in initUI or built in getResponse; it stays
     * null until one of those succeeds, so save and shopping-list actions check it first.
     */
    var recipe: Detail? = null
    var recipeID: String? = null
    /**
     * Raw values copied from the API response; the optional ones keep their "" default when the
     * key is absent or its value is empty.
     */
    var name: String? = ""
    var image: String? = ""
    var description: String? = ""
    var prepTime: String? = ""
    var cookTime: String? = ""
    var totalTime: String? = ""
    var recipeCuisine: String? = ""
    var recipeYield: String? = ""
    /**
     * These five hold JSON text, not display text; initData parses each with Gson or JSONObject.
     */
    var recipeInstructions: String? = ""
    var recipeNote: String? = ""
    var nutrition: String? = ""
    var nutrition_facts: String? = ""
    var key: String? = ""
    var lsIngredientString: String? = ""

    /**
     * One Ingredient per section of the ingredient list; its check flags and the flags of its
     * items decide what addToShoppingList copies.
     */
    var lsIngredients : ArrayList<Ingredient> = ArrayList()
    /**
     * The same list objects are handed to the adapters in initUI; initData appends to them and
     * then notifies the adapters.
     */
    var listKeys : ArrayList<Key> = ArrayList()
    var listNotes : ArrayList<String> = ArrayList()
    var lsInstruction : ArrayList<Instruction> = ArrayList()
    var rate = 0
    var count_exit_comment = 0

    var id: String? = null
    /**
     * Recipe name captured in initData and written back into tvRecipeName after a save or delete.
     */
    var title: String? = ""

    /**
     * Created in initUI before any data arrives; initData rebuilds its ingredient sections.
     */
    var sectionAdapter : SectionedRecyclerViewAdapter? = null

    /**
     * Each getter calls findViewById on every access, so these views only resolve after
     * setContentView in onCreate.
     */
    private val loadingDialog: View get() = findViewById(R.id.loadingDialog)
    private val layout_error: View get() = findViewById(R.id.layout_error)
    private val btnAddToShoppingList: View get() = findViewById(R.id.btnAddToShoppingList)
    private val tvRecipeName: TextView get() = findViewById(R.id.tvRecipeName)
    private val tvDescription: TextView get() = findViewById(R.id.tvDescription)
    private val mRecyclerViewKey: RecyclerView get() = findViewById(R.id.mRecyclerViewKey)
    private val imvRecipe: ImageView get() = findViewById(R.id.imvRecipe)
    private val wvDetailsTime: WebView get() = findViewById(R.id.wvDetailsTime)
    private val tvNoteTitle: View get() = findViewById(R.id.tvNoteTitle)
    private val mRecyclerViewNote: RecyclerView get() = findViewById(R.id.mRecyclerViewNote)
    private val wvNutrition: WebView get() = findViewById(R.id.wvNutrition)
    private val mRecyclerViewInstruction: RecyclerView get() = findViewById(R.id.mRecyclerViewInstruction)
    private val adsContainer: ViewGroup get() = findViewById(R.id.adsContainer)
    private val layoutTop: View get() = findViewById(R.id.layoutTop)
    private val mRecyclerViewIngredient: RecyclerView get() = findViewById(R.id.mRecyclerViewIngredient)
    private val imvSave: ImageView get() = findViewById(R.id.imvSave)
    private val imvBack: View get() = findViewById(R.id.imvBack)
    private val btnRetry: View get() = findViewById(R.id.btnRetry)
    private val layoutStartCooking: View get() = findViewById(R.id.layoutStartCooking)
    private val tvErrorMessage: TextView get() = findViewById(R.id.tvErrorMessage)

    /**
     * Parses the recipe JSON from the API. getString and getInt throw when a required key such as
     * id, name, prepTime or rate is missing, and the catch below turns that into the error panel.
     */
    override fun getResponse(url: String, data: String) {
        super.getResponse(url, data)
        loadingDialog.visibility = View.GONE
        try {
            val jsonObject = JSONObject(data)
            id = jsonObject.getString("id")
            name = jsonObject.getString("name")
            image = jsonObject.getString("image")
            description = jsonObject.getString("description")
            prepTime = jsonObject.getString("prepTime")
            cookTime = jsonObject.getString("cookTime")
            totalTime = jsonObject.getString("totalTime")

            // Optional keys are only copied when present and their string form is non-empty;
            // otherwise the field keeps "".
            if (jsonObject.has("recipeCuisine")) {
                val object_rucipeCuisine = jsonObject.get("recipeCuisine").toString()
                if (object_rucipeCuisine.isNotEmpty()) {
                    recipeCuisine = jsonObject.get("recipeCuisine").toString()
                }
            }

            recipeYield = jsonObject.getString("recipeYield")

            if (jsonObject.has("recipeInstructions")) {
                val object_recipeInstructions = jsonObject.get("recipeInstructions").toString()
                if (object_recipeInstructions.isNotEmpty() && jsonObject.get("recipeInstructions") != "null") {
                    recipeInstructions = jsonObject.getString("recipeInstructions")
                }
            }

            if (jsonObject.has("recipeNote") && jsonObject.get("recipeNote") != null) {
                val object_recipeNote = jsonObject.get("recipeNote").toString()
                if (object_recipeNote.isNotEmpty() && jsonObject.get("recipeNote") != "null") {
                    recipeNote = jsonObject.get("recipeNote").toString()
                }
            }

            if (jsonObject.has("nutrition")) {
                val object_nutrition = jsonObject.get("nutrition").toString()
                if (object_nutrition.isNotEmpty()) {
                    nutrition = jsonObject.getString("nutrition")
                }
            }
            nutrition_facts = jsonObject.getString("nutrition_facts")

            if (jsonObject.has("key")) {
                val object_key = jsonObject.get("key").toString()
                if (object_key.isNotEmpty()) {
                    key = jsonObject.get("key").toString()
                }
            }
            rate = jsonObject.getInt("rate")
            count_exit_comment = jsonObject.getInt("count_exit_comment")

            // A JSON null prints as "null", so this string test leaves lsIngredientString as "" in
            // that case, and initData then skips the ingredient block.
            if (jsonObject.has("recipeIngredient")) {
                val object_ingredient = jsonObject.get("recipeIngredient").toString()
                if (object_ingredient.isNotEmpty() && object_ingredient != "null") {
                    lsIngredientString = jsonObject.get("recipeIngredient").toString()
                }
            }

            // The Detail is assembled from the parsed fields so that the same object can later be
            // stored by clickSaveButton; the ingredient JSON goes into listTp.
            recipe = Detail()
            recipe!!.id = id
            recipe!!.name = name
            recipe!!.image = image
            recipe!!.description = description
            recipe!!.prepTime = prepTime
            recipe!!.cookTime = cookTime
            recipe!!.totalTime = totalTime
            recipe!!.recipeCuisine = recipeCuisine
            recipe!!.recipeYield = recipeYield
            recipe!!.recipeInstructions = recipeInstructions
            recipe!!.recipeNote = recipeNote
            recipe!!.nutrition = nutrition
            recipe!!.nutrition_facts = nutrition_facts
            recipe!!.key = key
            recipe!!.rate = rate
            recipe!!.count_exit_comment = count_exit_comment
            recipe!!.listTp = lsIngredientString

            // Exceptions thrown inside initData, for example from the nutrition JSONObject, also
            // end up in the catch below.
            initData(recipe!!)

        } catch (e: Exception) {
            // Any parse failure shows the generic load-error string rather than the exception
            // text.
            Utils.Log("recipes exce: " + e.message)
            val errorMessage = getString(R.string.title_load_data_error)
            showErrorMessage(errorMessage)
        }

    }

    /**
     * Shows the spinner for the request; getResponse and getError hide it again.
     */
    override fun startRequest(url: String) {
        super.startRequest(url)
        loadingDialog.visibility = View.VISIBLE
    }

    /**
     * Network failures show the message passed in by the base activity, unlike parse failures,
     * which show a fixed string.
     */
    override fun getError(url: String, errorMessage: String, errorCode: Int) {
        super.getError(url, errorMessage, errorCode)
        loadingDialog.visibility = View.GONE
        showErrorMessage(errorMessage)
    }

    /**
     * Renders a Detail into every view. Lists are appended to and not cleared first. When called
     * from initUI for a saved recipe, the key and note adapters are not set yet, so their ?.
     * notify calls do nothing and the adapters later receive the already filled lists.
     */
    private fun initData(detail: Detail?) {

        // Ads are set up here rather than in onCreate, so the banner only appears once recipe data
        // is available.
        initAdmob()

        // Undoes what showErrorMessage hid.
        layout_error.visibility = View.GONE
        btnAddToShoppingList.visibility = View.VISIBLE

        title = detail?.name
        tvRecipeName.text = title
        tvDescription.text = detail?.description

        // listTp is a JSON array of IngredientTemp. Each entry becomes a section whose items all
        // start checked. For example, [{"title":"Sauce","listItem":["milk","eggs"]}] gives one
        // checked section "Sauce" with two checked items.
        if (!detail?.listTp.isNullOrEmpty()) {
            val ingredientTempListType = object : TypeToken<ArrayList<IngredientTemp>>() {
            }.type

            val lsIngredientTemp: ArrayList<IngredientTemp> = Gson().fromJson(detail?.listTp, ingredientTempListType)
            for (temp in lsIngredientTemp) {
                val ingredient =  Ingredient()
                ingredient.title = temp.title
                val lsItems = ArrayList<Ingredient.IngredientItem>()
                if (temp.listItem != null) {
                    for (item in temp.listItem!!) {
                        val i = Ingredient.IngredientItem()
                        i.ingredient = item
                        i.check = true
                        lsItems.add(i)
                    }
                }
                ingredient.listItem = lsItems
                ingredient.check = true
                this.lsIngredients.add(ingredient)
            }

            Utils.Log("lsIngredients : $lsIngredients")

            // Sections are rebuilt from the whole lsIngredients list, each with a listener bound
            // to its own Ingredient.
            sectionAdapter?.removeAllSections()

            for (ingredient in lsIngredients) {
                sectionAdapter?.addSection(
                    IngredientSectionAdapter(
                        this,
                        ingredient,
                        RecipeDetailIngredientListener(ingredient, this)
                    )
                )
            }

            sectionAdapter?.notifyDataSetChanged()
        }

        // key is a JSON array of Key objects; a null or empty parse result adds nothing.
        if (!detail?.key.isNullOrEmpty()) {
            val keyTempListType = object : TypeToken<ArrayList<Key?>?>() {}.type

            val lsKey: ArrayList<Key>? = Gson().fromJson(detail?.key, keyTempListType)
            if (lsKey != null && lsKey.isNotEmpty()) {
                this.listKeys.addAll(lsKey)
            }

            Utils.Log("listKeys : $listKeys")

            mRecyclerViewKey.adapter?.notifyDataSetChanged()
        }

        val options: RequestOptions = RequestOptions()
            .placeholder(R.drawable.ic_no_image)
            .error(R.drawable.ic_no_image)
        if (detail?.image.isNullOrEmpty()) {
            Glide.with(this).load(R.drawable.ic_no_image).into(imvRecipe)
        } else {
            if (detail != null && detail.image!!.startsWith("http")) {
                Glide.with(this).setDefaultRequestOptions(options)
                    .load("" + detail.image).into(imvRecipe)
            } else if (detail != null && detail.image!!.contains("www.")) {
                Glide.with(this).setDefaultRequestOptions(options)
                    .load("https:" + detail.image).into(imvRecipe)
            } else {
                Glide.with(this).setDefaultRequestOptions(options)
                    .load(Prefs.getValue(this, Prefs.PREF_ABI_NGUON) + detail?.image).into(imvRecipe)
            }
        }
        tvRecipeName?.text = detail?.name ?: ""
        // Builds one HTML paragraph per non-empty field; each value goes through
        // TextUtils.htmlEncode before insertion.
        var html = ""
        if (!detail?.recipeCuisine.isNullOrEmpty()) {
            val recipeCuisineType = object : TypeToken<ArrayList<String?>?>() {}.type
            val cuisineList: java.util.ArrayList<String>? =
                Gson().fromJson(detail?.recipeCuisine, recipeCuisineType)

            // Cuisines are joined with ", " and the trailing two characters are cut:
            // ["Italian","Thai"] gives "Italian, Thai, " and then "Italian, Thai".
            var stringCuisine = ""
            if (cuisineList != null && cuisineList.isNotEmpty()) {
                for (cuisine in cuisineList) {
                    stringCuisine += "$cuisine, "
                }
            }

            if (stringCuisine.isNotEmpty()) {
                html += "<p>Cuisine: <b>" + TextUtils.htmlEncode(stringCuisine.substring(0, stringCuisine.length - 2)) + "</b>" + "</p>"
            }
        }

        if (!detail?.prepTime.isNullOrEmpty()) {
            html += "<p>Prep Time: <b>" + TextUtils.htmlEncode(detail?.prepTime + "") + "</b>" + "</p>"
        }

        if (!detail?.cookTime.isNullOrEmpty()) {
            html += "<p>Cook Time: <b>" + TextUtils.htmlEncode(detail?.cookTime + "") + "</b>" + "</p>"
        }

        if (!detail?.totalTime.isNullOrEmpty()) {
            html += "<p>Total Time: <b>" + TextUtils.htmlEncode(detail?.totalTime + "") + "</b>" + "</p>"
        }

        if (!detail?.recipeYield.isNullOrEmpty()) {
            html += "<p>Servings: <b>" + TextUtils.htmlEncode(detail?.recipeYield + "") + "</b>" + "</p>"
        }


        // nutrition is a JSON object; only its calories entry is shown, and only when its string
        // form is non-empty.
        if (!detail?.nutrition.isNullOrEmpty()) {
            val nutrition = JSONObject(detail?.nutrition)
            if (nutrition.has("calories")) {
                val nutritionObject = nutrition.get("calories").toString()
                if (nutritionObject.isNotEmpty()) {
                    html += "<p>Calories: <b>" + TextUtils.htmlEncode(nutrition.getString("calories")) + "</b></p>"
                }

            }
        }


        // An empty base URL is passed, so the markup is rendered as self-contained content.
        wvDetailsTime.loadDataWithBaseURL("", html, "text/html", "utf-8", "")

        // The note title is shown only when recipeNote parses to a non-empty list of strings.
        if (detail?.recipeNote.isNullOrEmpty()) {
            tvNoteTitle.visibility = View.GONE
        } else {
            tvNoteTitle.visibility = View.VISIBLE

            val noteTempListType = object : TypeToken<ArrayList<String?>?>() {}.type

            val lsNotes: ArrayList<String>? = Gson().fromJson(detail?.recipeNote, noteTempListType)
            if (lsNotes != null && lsNotes.isNotEmpty()) {
                tvNoteTitle.visibility = View.VISIBLE
                this.listNotes.addAll(lsNotes)
            } else {
                tvNoteTitle.visibility = View.GONE
            }

            Utils.Log("listKeys : $listKeys")

            mRecyclerViewNote.adapter?.notifyDataSetChanged()
        }

        // The nutrition panel comes from the asset template json/Detail_Nutrition_Fact.html. Its
        // nution_fact_detail token is replaced with nutrition_facts, which, unlike the time block,
        // is inserted without HTML encoding.
        val asset: AssetManager? = this.assets


        val htmlData = asset?.fileAsString("json", "Detail_Nutrition_Fact.html") + ""

        val htmlDataNew = htmlData.replace("nution_fact_detail", detail?.nutrition_facts + "", false)

        wvNutrition.loadDataWithBaseURL("", htmlDataNew, "text/html", "utf-8", "")

        // Instructions parse into the list shared with InstructionAdapter, which was already set
        // in initUI before either load path runs.
        if (!detail?.recipeInstructions.isNullOrEmpty()) {
            val instructionTempListType = object : TypeToken<ArrayList<Instruction?>?>() {}.type

            val lsInstruction: ArrayList<Instruction>? = Gson().fromJson(detail?.recipeInstructions, instructionTempListType)
            if (lsInstruction != null && lsInstruction.isNotEmpty()) {
                this.lsInstruction.addAll(lsInstruction)
            }


            mRecyclerViewInstruction.adapter?.notifyDataSetChanged()
        }



    }

    /**
     * Reads a whole asset into a String with the platform default charset; use closes the stream
     * even when reading throws.
     */
    fun AssetManager.fileAsString(subdirectory: String, filename: String): String {
        return open("$subdirectory/$filename").use { stream -> String(stream.readBytes(), Charset.defaultCharset()) }
    }


    /**
     * The layout must be set before initUI, because every view getter calls findViewById.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recipe_detail)

        initUI()
    }

    /**
     * Creates the footer banner with the unit id from MyAppication. Each click that leaves the app
     * increments PREF_COUNT_CLICK and stores the current time in PREF_TIME_ClICK, then
     * checkClickAd decides whether the banner stays.
     */
    private fun initGoogleAds() {
        val request = AdRequest.Builder()
            .build()
        adsView = AdView(this)
        adsView?.adUnitId = MyAppication.instance?.footerID()
        adsView?.adSize = AdSize.SMART_BANNER
        adsView?.loadAd(request)
        adsView?.adListener = object : AdListener() {
            override fun onAdLeftApplication() {
                super.onAdLeftApplication()
                Prefs.setValueInt(
                    this@RecipeDetailActivity, Prefs.PREF_COUNT_CLICK,
                    Prefs.getValueInt(this@RecipeDetailActivity, Prefs.PREF_COUNT_CLICK) + 1
                )
                Prefs.setValueLong(
                    this@RecipeDetailActivity, Prefs.PREF_TIME_ClICK,
                    Calendar.getInstance().timeInMillis
                )
                checkClickAd()
            }
        }
        adsContainer.addView(adsView)
    }

    private fun initUI() {

        // Sets the top bar to 24dp converted to pixels and rounded up; at density 2.75 that is
        // 66px.
        val actionbarHeight = ceil((24f * resources!!.displayMetrics.density).toDouble()).toInt()
        layoutTop.layoutParams.height = actionbarHeight

        // The mere presence of this extra, whatever its value, resets PREF_ADS_COUNT_TAG to 0.
        val from_homeAdapter = intent?.extras?.get(Define.FROM_TITAHO_TAG)
        if (from_homeAdapter != null) {
            Prefs.setValueInt(this, Prefs.PREF_ADS_COUNT_TAG, 0)
        }

        // The ingredient and instruction adapters must exist before either load path, because
        // initData updates sectionAdapter and the instruction adapter directly.
        sectionAdapter = SectionedRecyclerViewAdapter()
        mRecyclerViewIngredient.layoutManager = LinearLayoutManager(this)
        ViewCompat.setNestedScrollingEnabled(mRecyclerViewIngredient, false)
        mRecyclerViewIngredient.adapter = sectionAdapter
        mRecyclerViewInstruction.layoutManager = LinearLayoutManager(this)
        ViewCompat.setNestedScrollingEnabled(mRecyclerViewInstruction, false)
        mRecyclerViewInstruction.adapter =
            InstructionAdapter(this, this.lsInstruction, RecipeDetailCustomAdapterListener())
        // recipeID must be present in the extras; the !! uses below throw when it is missing.
        recipeID = intent?.extras?.getString(Define.RECIPE_DETAIL_ID_TAG)

        // A recipe already saved in the database is shown without any network call and gets the
        // ic_close icon, which clickSaveButton treats as "saved". Otherwise the icon is ic_saved
        // and the API request runs.
        if (MyAppication.instance?.databaseHandler?.checkProductExist(recipeID!!)!!) {
            recipe = MyAppication.instance?.databaseHandler?.getDetailbyId(recipeID!!)
            initData(recipe)
            imvSave?.setImageResource(R.drawable.ic_close)
            Glide.with(this).load(R.drawable.ic_close).into(imvSave)
        } else {
            Glide.with(this).load(R.drawable.ic_saved).into(imvSave)
            val apiService = ApiClient.getApiService(this)
            run {
                makeApiRequest(
                    apiService.getRecipeDetail(
                        recipeID!!,
                        Define.APP_ID
                    ), true
                )

            }
        }

        // JavaScript is enabled on both WebViews that render the generated HTML.
        wvNutrition.webChromeClient = WebChromeClient()
        wvNutrition.settings.javaScriptEnabled = true
        wvDetailsTime.webChromeClient = WebChromeClient()
        wvDetailsTime.settings.javaScriptEnabled = true

        // The key list scrolls horizontally. It is set after the database path may already have
        // filled listKeys, so the new adapter starts with that data.
        mRecyclerViewKey.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        ViewCompat.setNestedScrollingEnabled(mRecyclerViewKey, false)
        mRecyclerViewKey.adapter = KeyAdapter(this, this.listKeys, RecipeDetailKeyListener())

        mRecyclerViewNote.layoutManager = LinearLayoutManager(this)
        ViewCompat.setNestedScrollingEnabled(mRecyclerViewNote, false)
        mRecyclerViewNote.adapter = NoteAdapter(this, this.listNotes, RecipeDetailNoteListener())

        // All clicks go to onClick below.
        imvBack.setOnClickListener(this)
        imvRecipe.setOnClickListener(this)
        btnAddToShoppingList.setOnClickListener(this)
        btnRetry.setOnClickListener(this)
        imvSave.setOnClickListener(this)
        layoutStartCooking.setOnClickListener(this)

        tryToGetQC()
    }

    /**
     * Dispatches clicks after the base activity's own handling in super.onClick.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.imvBack -> onBackPressed()

            // Tapping the recipe image only raises the ad counter.
            R.id.imvRecipe -> raiseAdsCount()

            // StartCookingActivity receives the raw instruction JSON string, not the parsed list.
            R.id.layoutStartCooking -> {
                val intent = Intent(this, StartCookingActivity::class.java)
                intent.putExtra(Define.STEP_TAG, recipe?.recipeInstructions)
                intent.putExtra(Define.RECIPE_NAME_TAG, recipe?.name)
                startActivity(intent)
            }

            // Ignored until a recipe has been loaded.
            R.id.btnAddToShoppingList -> if (recipe != null) {
                addToShoppingList()
            }

            // When tuDong is true, the ad counter is set to 4 and an interstitial is shown, and
            // the save toggle only runs after that ad is closed. The !! uses throw if the app
            // instance or tuDong is null.
            R.id.imvSave -> if (MyAppication.instance!!.tuDong!!) {
                Prefs.setValueInt(
                    this, Prefs.PREF_ADS_COUNT_TAG,
                    4
                )
                MyAppication.instance?.showInterstialAd(object : MyAppication.AdCloseListener {
                    override fun onAdClosed() {
                        clickSaveButton()
                    }

                    override fun onShowAd() {}
                })
            } else {
                clickSaveButton()
            }

            // Retry hides the error panel and repeats the same detail request that initUI makes.
            R.id.btnRetry -> {
                layout_error.visibility = View.GONE
                val apiService = ApiClient.getApiService(this)
                run {
                    makeApiRequest(
                        apiService.getRecipeDetail(
                            recipeID!!,
                            Define.APP_ID
                        ), true
                    )

                }
            }
        }
    }

    /**
     * Toggles the saved state based on what is in the database, not on the icon. Deleting asks for
     * confirmation first; adding happens at once with a toast. Both paths swap the icon, restore
     * the title and post EVENT_RECIPE so other screens can refresh.
     */
    fun clickSaveButton() {
        if (MyAppication.instance?.databaseHandler?.checkProductExist(recipeID!!)!!) {
            val message = getString(R.string.message_delete_recipe)
            val title_ok = getString(R.string.title_ok)
            val title_cancel = getString(R.string.title_cancel)
            val dialog = MFDialogFragment.newInstance("", message, title_ok, title_cancel)
            dialog.setDialogFragmentListener(object : MFDialogFragment.MFDialogFragmentListener {
                override fun positiveClick() {
                    if (recipeID != null) {
                        MyAppication.instance?.databaseHandler?.deleteDetail(recipeID!!)
                    }
                    Glide.with(this@RecipeDetailActivity).load(R.drawable.ic_saved)
                        .into(imvSave)
                    tvRecipeName.text = title
                    val sampleEventsBus = SampleEventsBus.getInstance()
                    sampleEventsBus.postFragmentAction(SampleEventsBus.EVENT_RECIPE)
                }

                override fun negativeClick() {}
            })
            dialog.show(supportFragmentManager, "dialog")
        } else {
            if (recipe != null) {
                MyAppication.instance?.databaseHandler?.addDetail(recipe!!)
                Glide.with(this).load(R.drawable.ic_close).into(imvSave)
                tvRecipeName.text = title
                val addBookMessage = getString(R.string.message_add_bookmark_success)
                showToast(addBookMessage)
                val sampleEventsBus = SampleEventsBus.getInstance()
                sampleEventsBus.postFragmentAction(SampleEventsBus.EVENT_RECIPE)
            }
        }
    }

    /**
     * Adds 2 while the count is below 3: 0 becomes 2, 2 becomes 4, 1 becomes 3, and at 3 or more
     * nothing changes.
     */
    fun raiseAdsCount() {
        val countClick = Prefs.getValueInt(this, Prefs.PREF_ADS_COUNT_TAG)
        if (countClick < 3) {
            Prefs.setValueInt(this, Prefs.PREF_ADS_COUNT_TAG, countClick + 2)
        }
    }

    /**
     * Builds a shopping-list entry from the checked sections, keeping only their checked items. A
     * checked section with no checked items is still kept, with an empty item list. recipe_id
     * comes from recipe.id through toInt and throws if the id is null or not numeric.
     */
    fun addToShoppingList() {
        val shoppingList = ShoppingList()
        shoppingList.recipe_id = recipe?.id?.toInt()!!
        shoppingList.name = recipe?.name

        val newList: List<Ingredient>? = lsIngredients.filter { ingredient ->
            ingredient.check
        }
        val sublist: List<Ingredient> = newList?.map { ingredient ->

            val ingredientNew = Ingredient()
            ingredientNew.check = ingredient.check
            ingredientNew.title = ingredient.title
            ingredientNew.listItem = ingredient.listItem?.filterTo(ArrayList()) { i->
                i.check
            }

            ingredientNew
        } ?: listOf()

        // Thực hiện xử lý với danh sách mới
        if (sublist.isEmpty()) {
            showToast("Please select at least 1 ingredient")
            return
        } else {
            // The ingredients are stored as the list's toString() text, so the stored format
            // follows Ingredient's toString.
            shoppingList.ingredient = sublist.toString()
            MyAppication.instance?.databaseHandler?.addShoppingList(shoppingList)
            val sampleEventsBus = SampleEventsBus.getInstance()
            sampleEventsBus.postFragmentAction(SampleEventsBus.EVENT_SHOPPING_LIST)

        }

        val message = getString(R.string.message_add_shopping_list_success)
        val titleCancel = getString(R.string.title_close)
        // The success dialog has only a close button; an empty string is passed as the second
        // button title.
        val dialog = MFDialogFragment.newInstance("", message, titleCancel, "")
        dialog.show(supportFragmentManager, "dialog")

    }

    override fun onResume() {
        super.onResume()
        adsView?.resume()
    }

    /**
     * The banner is paused before, and destroyed before, the activity's own pause and destroy.
     */
    override fun onPause() {
        adsView?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        adsView?.destroy()
        super.onDestroy()
    }

    /**
     * Shows the banner only when the network is up and MyAppication.initAds is true. initFullAds
     * runs on every call, while the banner itself is created only once.
     */
    fun initAdmob() {
        if (Utils.checkNetworkConnection(this)) {
            if (MyAppication.instance?.initAds!!) {

                MyAppication.instance?.initFullAds(applicationContext)

                adsContainer.visibility = View.VISIBLE
                if (adsView == null) {
                    initGoogleAds()
                }
            } else {
                adsContainer.visibility = View.GONE
            }
        } else {
            adsContainer.visibility = View.GONE
        }
    }

    /**
     * If more than Define.TIME_OPEN_AD ms have passed since the stored click time, the click count
     * resets to 0 and ads stay enabled. Otherwise 3 or more clicks destroy and hide the banner and
     * turn initAds off. When called from the banner listener, the stored time was just set to now,
     * so unless TIME_OPEN_AD is near zero the click count alone decides.
     */
    fun checkClickAd() {
        val countClick = Prefs.getValueInt(this, Prefs.PREF_COUNT_CLICK)
        val oldClickTime = Prefs.getValueLong(this, Prefs.PREF_TIME_ClICK)
        val currentCalendar = Calendar.getInstance()
        if (currentCalendar.timeInMillis - oldClickTime > Define.TIME_OPEN_AD) {
            Prefs.setValueInt(
                this, Prefs.PREF_COUNT_CLICK,
                0
            )
            if (MyAppication.instance == null) return
            MyAppication.instance!!.initAds = true
        } else {
            if (countClick >= 3) {
                adsView?.destroy()
                adsContainer?.visibility = View.GONE
                MyAppication.instance?.initAds = false
            } else {
                if (MyAppication.instance == null) return
                MyAppication.instance!!.initAds = true
            }
        }
    }

    /**
     * Shows the error panel and hides the shopping-list button. The theme-aware getColor overload
     * is used from API 23 onward, and the older overload below that.
     */
    fun showErrorMessage(message: String) {
        Utils.Log("showErrorMessage : $message")
        layout_error.visibility = View.VISIBLE
        btnAddToShoppingList.visibility = View.GONE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            run { layout_error.setBackgroundColor(resources.getColor(R.color.color_divider, theme)) }
        } else {
            layout_error.setBackgroundColor(resources.getColor(R.color.color_divider))
        }

        tvErrorMessage.text =
            message
    }


}
