/*
 * Central values for the app: the SQLite database name and version, table and column names, server
 * host settings, API paths with their form-field names, bundled asset names, shared-preference
 * keys, intent extra keys and a few numbers. The API paths and field names appear in Retrofit
 * annotations, which accept only compile-time constants, so these must stay literal.
 */
package com.MINOMEX.thokla.utils;

public class Constants {

    //1 for development, 0 for production
    //0 for production equals to false and 1 equals to true..false==0 and true==1
    public static final int IS_DEVELOPMENT_MODE = 0;

    public static final int DB_VERSION = 1;

    public static final String DATABASE_NAME = "mpsc_thokda.db";

    public static final String TABLE_CATEGORY = "categories";
    /**
     * The names "id", "name" and "isSolved" recur in the questionnaire table, so only the table
     * constant tells the columns apart.
     */
    public static final String TABLE_CATEGORY_ID = "id";
    public static final String TABLE_CATEGORY_NAME = "name";
    public static final String TABLE_CATEGORY_IS_SOLVED = "isSolved";

    public static final String TABLE_QUESTIONAIR_LIST = "questionairList";
    public static final String TABLE_QUESTIONAIR_LIST_ID = "id";
    public static final String TABLE_QUESTIONAIR_LIST_CAT_ID = "categoryId";
    public static final String TABLE_QUESTIONAIR_LIST_NAME = "name";
    public static final String TABLE_QUESTIONAIR_LIST_IS_SOLVED = "isSolved";


    /**
     * Each column value equals a MetaData field name in MPSCQuestion, so renaming one side alone
     * breaks the match between the columns and the model.
     */
    public static final String TABLE_QUESTTIONS = "questions";
    public static final String TABLE_QUESTTIONS_ID = "id";
    public static final String TABLE_QUESTTIONS_QUESTION = "question";
    public static final String TABLE_QUESTTIONS_OPT1 = "ques_opt1";
    public static final String TABLE_QUESTTIONS_OPT2 = "ques_opt2";
    public static final String TABLE_QUESTTIONS_OPT3 = "ques_opt3";
    public static final String TABLE_QUESTTIONS_OPT4 = "ques_opt4";
    public static final String TABLE_QUESTTIONS_CORRECT_OPT = "ques_corrOpt";
    public static final String TABLE_QUESTTIONS_QUESTIONAIR_ID = "questinnairID";


    // the hosts are settings: the JVM system properties thokla.raw_db_host and thokla.host_name
    public static final String RAW_DB_HOST = System.getProperty("thokla.raw_db_host", "https://drive.google.com");
    public static final String RAW_DB_PATH = "/uc?export=download&id=YOUR_DRIVE_FILE_ID";
    /**
     * Both host values are read once when Constants loads, with the default used when the property
     * is unset; changing the property afterwards leaves them unchanged.
     */
    public static final String HOST_NAME = System.getProperty("thokla.host_name", "https://quiz-service.example");
    /**
     * Every path starts with "/", so Retrofit treats it as absolute from the host root rather than
     * relative to any path in the base URL.
     */
    public static final String CHECK_EMAIL_API = "/services/MPSCthokala/index.php/checkEmailServices/checkemail";
    /**
     * Form field name for the email-check request; login, the premium check and registration also
     * send their address under "email".
     */
    public static final String CHECK_EMAIL_API_EMAIL = "email";

    public static final String LOGIN_API = "/services/MPSCthokala/index.php/loginUserServices/login";
    public static final String LOGIN_API_EMAIL = "email";
    public static final String LOGIN_API_MOBILE = "mobile";

    public static final String CHECK_PRIME_USER_API = "/services/MPSCthokala/index.php/getPrimeStatusServices/checkPrime";
    public static final String CHECK_PRIME_USER_API_USEREMAIL = "email";

    public static final String REGISTRATION_API = "/services/MPSCthokala/index.php/registerUserServices/registration";
    public static final String REGISTRATION_API_EMAIL = "email";
    public static final String REGISTRATION_API_MOBILE = "mobile";

    public static final String PRICE_API = "/services/MPSCthokala/index.php/priceServices/getPrice";
    /**
     * Name of IPrice's only form field; the provider passes null for it, so the field is left out
     * of the request.
     */
    public static final String NULL_PARAMETER = "null";

    /**
     * File names of the bundled JSON assets for categories, questionnaires and questions.
     */
    public static final String ASSERT_FILE_CATEGORIES = "categories.json";
    public static final String ASSERT_FILE_QUESTIONAIRS = "questionairs.json";
    public static final String ASSERT_FILE_QUESTIONS_LIST = "questionsList.json";

    //Keys for shared prefrances...
    public static final String SHARED_PREF_NAME = "mpsc_thokda";
    /**
     * Keys read and written through MPSCSharedPreferance, all inside the preference file named
     * SHARED_PREF_NAME.
     */
    public static final String SHARED_PRED_IS_DATA_LOADEDE = "shared_pref_is_data_loaded";
    public static final String SHARED_PRED_IS_POLICY_ACCEPTED = "shared_pref_is_policy_accepted";
    public static final String SHARED_PRED_IS_USER_PREMIUM = "shared_pref_is_user_premium";
    public static final String SHARED_PRED_EXPIRE_DATE = "shared_pref_expire_date";
    public static final String SHARED_PRED_USER_EMAIL = "shared_pref_user_email";
    public static final String SHARED_PRED_USER_MOBILE = "shared_pref_user_mobile";
    public static final String SHARED_PRED__IS_PERMISION_ACCEPTED = "shared_pref_is_permission_accepted";

    public static final String SHARED_PRED_LAST_QUESTIONAIR_SOLVED = "shared_pref_last_quesionair_solved";

    /**
     * Unlike its neighbours, this is a mutable int rather than a key: one value shared across the
     * process that is back at 0 after every restart.
     */
    public static int SHARED_PRED__TOTAL_NO_OF_QUESTIONS_RESOLVED_FLAG = 0;
    public static final String SHARED_PRED_QUESTIONAIR_ADS_COUNT = "shared_pref_questionair_ads_count";

    /**
     * Intent extra keys; every value is distinct, so any of them can travel together in one
     * Intent.
     */
    public static final String EXTRA_CATEGORY_ID = "extra_category_id";
    public static final String EXTRA_CATEGORY_NAME = "extra_category_name";
    public static final String EXTRA_QUESTIONAIR_ID = "extra_questionair_id";
    public static final String EXTRA_QUESTIONAIR_NAME = "extra_questionair_name";

    public static final String EXTRA_EMAIL = "extra_category_email";
    public static final String EXTRA_MOBILE = "extra_category_mobile";


    public static final int SPLASH_TIMER = 1500;

    public static final int QUESTIONAIR_ADS_INTERVAL = 3;
}
