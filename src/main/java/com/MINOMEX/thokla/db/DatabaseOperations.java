/*
 * Reads and writes the category, questionnaire list and question tables on the database opened
 * through the inherited open method. Every stored value is encrypted with EncrytClass and
 * decrypted when read. Fetch methods turn each row into a model MetaData object and return the
 * list, and insert methods write one row per entry of a model's result list.
 * updateQuestionairStatus marks a questionnaire solved and records its id in shared preferences,
 * which the questionnaire adapter reads to highlight the next entry. open must be called first,
 * because every method uses mDb.
 */
package com.MINOMEX.thokla.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import com.MINOMEX.thokla.encryption.EncrytClass;
import com.MINOMEX.thokla.model.MPSCCategories;
import com.MINOMEX.thokla.model.MPSCQuestion;
import com.MINOMEX.thokla.model.MPSCQuestionairs;
import com.MINOMEX.thokla.utils.Constants;
import com.MINOMEX.thokla.utils.MPSCSharedPreferance;

import java.util.ArrayList;

public class DatabaseOperations extends DataBaseClass {
    private static final String TAG = DatabaseOperations.class.getSimpleName();
    /**
     * One encryption helper per instance: stored columns hold its output, and lookups by id
     * encrypt the id the same way so they can match.
     */
    private EncrytClass mDataEncrption = new EncrytClass();
    private Context mContext;

    public DatabaseOperations(Context context) {
        super(context);

        mContext = context;
    }

    /**
     * Throws if open has not been called, since mDb is still null then.
     */
    public boolean isOpen(){
        return mDb.isOpen();
    }

    /**
     * Returns every category row with id, name and solved flag decrypted. Any failure, such as a
     * failed decrypt, is printed and the rows read so far are returned, so an empty list can mean
     * no rows or an error.
     */
    public ArrayList<MPSCCategories.MetaData> fetchCategories(){
        ArrayList<MPSCCategories.MetaData> categoriesList = new ArrayList<>();;
        MPSCCategories mpscCategories = null;
        Cursor cur = null;

        try {
            // Columns are looked up by name with getColumnIndex, so their order in the table does
            // not matter.
            String fetchCategories = "select * from "+ Constants.TABLE_CATEGORY;

            cur = mDb.rawQuery(fetchCategories, null);

            if (cur != null) {
                cur.moveToFirst();
            }

            // moveToFirst is false for an empty result, so the loop body runs only when at least
            // one row exists.
            if (cur.moveToFirst()) {
                do {
                    mpscCategories = new MPSCCategories();
                    MPSCCategories.MetaData metaData = mpscCategories.new MetaData();
                    metaData.setId(mDataEncrption.decrypt(cur.getString(cur.getColumnIndex(Constants.TABLE_CATEGORY_ID))));
                    metaData.setName(mDataEncrption.decrypt(cur.getString(cur.getColumnIndex(Constants.TABLE_CATEGORY_NAME))));
                    metaData.setIssolved(mDataEncrption.decrypt(cur.getString(cur.getColumnIndex(Constants.TABLE_CATEGORY_IS_SOLVED))));

                    categoriesList.add(metaData);
                } while (cur.moveToNext());
            }

        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return categoriesList;
    }

    /**
     * Returns questionnaires whose encrypted category id contains the encrypted form of
     * categoryId, with each column of the row decrypted.
     */
    public ArrayList<MPSCQuestionairs.MetaData> fetchQuestionairs(String categoryId){

        ArrayList<MPSCQuestionairs.MetaData> questionairList = new ArrayList<>();;
        MPSCQuestionairs mpscQuestionairs = null;
        Cursor cur = null;

        try {
            // stored values are encrypted, so match on the encrypted id without padding
            String fetchQuestionairs = "select * from "+ Constants.TABLE_QUESTIONAIR_LIST +" where "+Constants.TABLE_QUESTIONAIR_LIST_CAT_ID+" like ?";

            // The search key is the encrypted id with '=' and newline characters removed, wrapped
            // in % so LIKE matches it anywhere in the stored value. For example, an encrypted
            // value ending in "==" is searched for without that ending.
            cur = mDb.rawQuery(fetchQuestionairs, new String[]{"%"+mDataEncrption.encrypt(categoryId).replace("=","").replace("\n","")+"%"});

            if (cur != null) {
                cur.moveToFirst();
            }

            if (cur.moveToFirst()) {
                do {
                    mpscQuestionairs = new MPSCQuestionairs();
                    MPSCQuestionairs.MetaData metaData = mpscQuestionairs.new MetaData();
                    metaData.setId(mDataEncrption.decrypt(cur.getString(cur.getColumnIndex(Constants.TABLE_QUESTIONAIR_LIST_ID))));
                    metaData.setName(mDataEncrption.decrypt(cur.getString(cur.getColumnIndex(Constants.TABLE_QUESTIONAIR_LIST_NAME))));
                    metaData.setCategory_id(mDataEncrption.decrypt(cur.getString(cur.getColumnIndex(Constants.TABLE_QUESTIONAIR_LIST_CAT_ID))));
                    // The solved flag can be null, empty or the text "null". All three become the
                    // string "null" and are not decrypted, so callers compare the flag with "1"
                    // rather than testing for null.
                    String isSolved = cur.getString(cur.getColumnIndex(Constants.TABLE_QUESTIONAIR_LIST_IS_SOLVED));
                    if(isSolved != null && !TextUtils.isEmpty(isSolved) && !isSolved.equals("null")) {
                        metaData.setIssolved(mDataEncrption.decrypt(isSolved));
                    } else {
                        metaData.setIssolved("null");
                    }

                    questionairList.add(metaData);
                } while (cur.moveToNext());
            }

        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return questionairList;
    }

    /**
     * Returns the questions whose encrypted questionnaire id contains the encrypted questinnairId,
     * matched the same way as in fetchQuestionairs. The question text, its four options and the
     * correct option are decrypted.
     */
    public ArrayList<MPSCQuestion.MetaData> fetchQuestions(String questinnairId){

        ArrayList<MPSCQuestion.MetaData> questionsList = new ArrayList<>();;
        MPSCQuestion mpscQuestions = null;
        Cursor cur = null;

        try {
            String fetchQuestions = "select * from "+ Constants.TABLE_QUESTTIONS +" where "+Constants.TABLE_QUESTTIONS_QUESTIONAIR_ID+" like ?";

            cur = mDb.rawQuery(fetchQuestions, new String[]{"%"+mDataEncrption.encrypt(questinnairId).replace("=","").replace("\n","")+"%"});

            if (cur != null) {
                cur.moveToFirst();
            }

            if (cur.moveToFirst()) {
                do {
                    mpscQuestions = new MPSCQuestion();
                    MPSCQuestion.MetaData metaData = mpscQuestions.new MetaData();
                    metaData.setId(mDataEncrption.decrypt(cur.getString(cur.getColumnIndex(Constants.TABLE_QUESTTIONS_ID))));
                    metaData.setQuestion(mDataEncrption.decrypt(cur.getString(cur.getColumnIndex(Constants.TABLE_QUESTTIONS_QUESTION))));
                    metaData.setQues_opt1(mDataEncrption.decrypt(cur.getString(cur.getColumnIndex(Constants.TABLE_QUESTTIONS_OPT1))));
                    metaData.setQues_opt2(mDataEncrption.decrypt(cur.getString(cur.getColumnIndex(Constants.TABLE_QUESTTIONS_OPT2))));
                    metaData.setQues_opt3(mDataEncrption.decrypt(cur.getString(cur.getColumnIndex(Constants.TABLE_QUESTTIONS_OPT3))));
                    metaData.setQues_opt4(mDataEncrption.decrypt(cur.getString(cur.getColumnIndex(Constants.TABLE_QUESTTIONS_OPT4))));
                    metaData.setQues_corrOpt(mDataEncrption.decrypt(cur.getString(cur.getColumnIndex(Constants.TABLE_QUESTTIONS_CORRECT_OPT))));

                    questionsList.add(metaData);
                } while (cur.moveToNext());
            }
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return questionsList;
    }

    /**
     * Writes one encrypted row per entry in the model's result list. The returned value reports
     * only whether an exception was thrown, not the result of each insert.
     */
    public boolean insertCategrories(MPSCCategories mpscCategories) {
        try {
            ContentValues cv = new ContentValues();
            // A single ContentValues is reused, and each pass overwrites the same keys, so each
            // insert writes only the current entry.
            for (int i = 0; i < mpscCategories.getResult().size(); i++) {
                cv.put(Constants.TABLE_CATEGORY_ID, mDataEncrption.encrypt(mpscCategories.getResult().get(i).getId()));
                cv.put(Constants.TABLE_CATEGORY_NAME, mDataEncrption.encrypt(mpscCategories.getResult().get(i).getName()));
                cv.put(Constants.TABLE_CATEGORY_IS_SOLVED, mDataEncrption.encrypt(mpscCategories.getResult().get(i).getIssolved()));

                mDb.insert(Constants.TABLE_CATEGORY, null, cv);
            }
        }catch (SQLiteException se){
            se.printStackTrace();
            return false;
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Follows the same pattern as insertCategrories for the questionnaire list, and adds the
     * category id column that fetchQuestionairs searches on.
     */
    public boolean insertQuestionairs(MPSCQuestionairs mpscQuestionairs) {
        try {
            ContentValues cv = new ContentValues();
            for (int i = 0; i < mpscQuestionairs.getResult().size(); i++) {
                cv.put(Constants.TABLE_QUESTIONAIR_LIST_ID, mDataEncrption.encrypt(mpscQuestionairs.getResult().get(i).getId()));
                cv.put(Constants.TABLE_QUESTIONAIR_LIST_NAME, mDataEncrption.encrypt(mpscQuestionairs.getResult().get(i).getName()));
                cv.put(Constants.TABLE_QUESTIONAIR_LIST_CAT_ID, mDataEncrption.encrypt(mpscQuestionairs.getResult().get(i).getCategory_id()));
                cv.put(Constants.TABLE_QUESTIONAIR_LIST_IS_SOLVED, mDataEncrption.encrypt(mpscQuestionairs.getResult().get(i).getIssolved()));

                mDb.insert(Constants.TABLE_QUESTIONAIR_LIST, null, cv);

                Log.d(TAG , "inside insertQuestionairs");
            }
        }catch (SQLiteException se){
            se.printStackTrace();
            return false;
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Follows the same pattern for questions; fetchQuestions searches on the encrypted
     * questionnaire id column written here.
     */
    public boolean insertQuestions(MPSCQuestion mpscQuestions) {
        try {
            ContentValues cv = new ContentValues();
            for (int i = 0; i < mpscQuestions.getResult().size(); i++) {
                cv.put(Constants.TABLE_QUESTTIONS_ID, mDataEncrption.encrypt(mpscQuestions.getResult().get(i).getId()));
                cv.put(Constants.TABLE_QUESTTIONS_QUESTION, mDataEncrption.encrypt(mpscQuestions.getResult().get(i).getQuestion()));
                cv.put(Constants.TABLE_QUESTTIONS_OPT1, mDataEncrption.encrypt(mpscQuestions.getResult().get(i).getQues_opt1()));
                cv.put(Constants.TABLE_QUESTTIONS_OPT2, mDataEncrption.encrypt(mpscQuestions.getResult().get(i).getQues_opt2()));
                cv.put(Constants.TABLE_QUESTTIONS_OPT3, mDataEncrption.encrypt(mpscQuestions.getResult().get(i).getQues_opt3()));
                cv.put(Constants.TABLE_QUESTTIONS_OPT4, mDataEncrption.encrypt(mpscQuestions.getResult().get(i).getQues_opt4()));
                cv.put(Constants.TABLE_QUESTTIONS_CORRECT_OPT, mDataEncrption.encrypt(mpscQuestions.getResult().get(i).getQues_corrOpt()));
                cv.put(Constants.TABLE_QUESTTIONS_QUESTIONAIR_ID, mDataEncrption.encrypt(mpscQuestions.getResult().get(i).getQuestinnairID()));

                mDb.insert(Constants.TABLE_QUESTTIONS, null, cv);

                Log.d(TAG , "inside insertQuestions");
            }
        }catch (SQLiteException se){
            se.printStackTrace();
            return false;
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public void updateQuestionairStatus(String id) {
        // The preference is written before the update, so it is kept even if the update fails;
        // failures are only printed.
        MPSCSharedPreferance mMpscSharedPreferance = new MPSCSharedPreferance(mContext);
        mMpscSharedPreferance.addString(Constants.SHARED_PRED_LAST_QUESTIONAIR_SOLVED,id);
        try {
            ContentValues cv = new ContentValues();
            cv.put(Constants.TABLE_QUESTIONAIR_LIST_IS_SOLVED, mDataEncrption.encrypt("1"));

            // Unlike the fetch methods, this matches the whole encrypted id exactly, so encrypting
            // an id must give the same text as when the row was inserted.
            mDb.update(Constants.TABLE_QUESTIONAIR_LIST, cv, Constants.TABLE_QUESTIONAIR_LIST_ID + " = ?", new String[]{mDataEncrption.encrypt(id)});
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
