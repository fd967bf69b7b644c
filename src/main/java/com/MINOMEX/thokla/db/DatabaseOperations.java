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
import com.MINOMEX.thokla.utils.MPSCSharedPreferance;

import java.util.ArrayList;

public class DatabaseOperations extends DataBaseClass {
    private static final String TAG = DatabaseOperations.class.getSimpleName();
    private EncrytClass mDataEncrption = new EncrytClass();
    private Context mContext;

    public DatabaseOperations(Context context) {
        super(context);

        mContext = context;
    }

    public boolean isOpen(){
        return mDb.isOpen();
    }

    public ArrayList<MPSCCategories.MetaData> fetchCategories(){
        ArrayList<MPSCCategories.MetaData> categoriesList = new ArrayList<>();;
        MPSCCategories mpscCategories = null;
        Cursor cur = null;

        try {
            String fetchCategories = "select * from "+ "categories";

            cur = mDb.rawQuery(fetchCategories, null);

            if (cur != null) {
                cur.moveToFirst();
            }

            if (cur.moveToFirst()) {
                do {
                    mpscCategories = new MPSCCategories();
                    MPSCCategories.MetaData metaData = mpscCategories.new MetaData();
                    metaData.setId(mDataEncrption.decrypt(cur.getString(cur.getColumnIndex("id"))));
                    metaData.setName(mDataEncrption.decrypt(cur.getString(cur.getColumnIndex("name"))));
                    metaData.setIssolved(mDataEncrption.decrypt(cur.getString(cur.getColumnIndex("isSolved"))));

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

    public ArrayList<MPSCQuestionairs.MetaData> fetchQuestionairs(String categoryId){

        ArrayList<MPSCQuestionairs.MetaData> questionairList = new ArrayList<>();;
        MPSCQuestionairs mpscQuestionairs = null;
        Cursor cur = null;

        try {
            // stored values are encrypted, so match on the encrypted id without padding
            String fetchCategories = "select * from "+ "questionairList" +" where "+"categoryId"+" like ?";

            cur = mDb.rawQuery(fetchCategories, new String[]{"%"+mDataEncrption.encrypt(categoryId).replace("=","").replace("\n","")+"%"});

            if (cur != null) {
                cur.moveToFirst();
            }

            if (cur.moveToFirst()) {
                do {
                    mpscQuestionairs = new MPSCQuestionairs();
                    MPSCQuestionairs.MetaData metaData = mpscQuestionairs.new MetaData();
                    metaData.setId(mDataEncrption.decrypt(cur.getString(cur.getColumnIndex("id"))));
                    metaData.setName(mDataEncrption.decrypt(cur.getString(cur.getColumnIndex("name"))));
                    metaData.setCategory_id(mDataEncrption.decrypt(cur.getString(cur.getColumnIndex("categoryId"))));
                    String isSolved = cur.getString(cur.getColumnIndex("isSolved"));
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

    public ArrayList<MPSCQuestion.MetaData> fetchQuestions(String questinnairId){

        ArrayList<MPSCQuestion.MetaData> questionsList = new ArrayList<>();;
        MPSCQuestion mpscQuestions = null;
        Cursor cur = null;

        try {
            String fetchQuestions = "select * from "+ "questions" +" where "+"questinnairID"+" like ?";

            cur = mDb.rawQuery(fetchQuestions, new String[]{"%"+mDataEncrption.encrypt(questinnairId).replace("=","").replace("\n","")+"%"});

            if (cur != null) {
                cur.moveToFirst();
            }

            if (cur.moveToFirst()) {
                do {
                    mpscQuestions = new MPSCQuestion();
                    MPSCQuestion.MetaData metaData = mpscQuestions.new MetaData();
                    metaData.setId(mDataEncrption.decrypt(cur.getString(cur.getColumnIndex("id"))));
                    metaData.setQuestion(mDataEncrption.decrypt(cur.getString(cur.getColumnIndex("question"))));
                    metaData.setQues_opt1(mDataEncrption.decrypt(cur.getString(cur.getColumnIndex("ques_opt1"))));
                    metaData.setQues_opt2(mDataEncrption.decrypt(cur.getString(cur.getColumnIndex("ques_opt2"))));
                    metaData.setQues_opt3(mDataEncrption.decrypt(cur.getString(cur.getColumnIndex("ques_opt3"))));
                    metaData.setQues_opt4(mDataEncrption.decrypt(cur.getString(cur.getColumnIndex("ques_opt4"))));
                    metaData.setQues_corrOpt(mDataEncrption.decrypt(cur.getString(cur.getColumnIndex("ques_corrOpt"))));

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

    public boolean insertCategrories(MPSCCategories mpscCategories) {
        try {
            ContentValues cv = new ContentValues();
            for (int i = 0; i < mpscCategories.getResult().size(); i++) {
                cv.put("id", mDataEncrption.encrypt(mpscCategories.getResult().get(i).getId()));
                cv.put("name", mDataEncrption.encrypt(mpscCategories.getResult().get(i).getName()));
                cv.put("isSolved", mDataEncrption.encrypt(mpscCategories.getResult().get(i).getIssolved()));

                mDb.insert("categories", null, cv);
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

    public boolean insertQuestionairs(MPSCQuestionairs mpscQuestionairs) {
        try {
            ContentValues cv = new ContentValues();
            for (int i = 0; i < mpscQuestionairs.getResult().size(); i++) {
                cv.put("id", mDataEncrption.encrypt(mpscQuestionairs.getResult().get(i).getId()));
                cv.put("name", mDataEncrption.encrypt(mpscQuestionairs.getResult().get(i).getName()));
                cv.put("categoryId", mDataEncrption.encrypt(mpscQuestionairs.getResult().get(i).getCategory_id()));
                cv.put("isSolved", mDataEncrption.encrypt(mpscQuestionairs.getResult().get(i).getIssolved()));

                mDb.insert("questionairList", null, cv);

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

    public boolean insertQuestions(MPSCQuestion mpscQuestions) {
        try {
            ContentValues cv = new ContentValues();
            for (int i = 0; i < mpscQuestions.getResult().size(); i++) {
                cv.put("id", mDataEncrption.encrypt(mpscQuestions.getResult().get(i).getId()));
                cv.put("question", mDataEncrption.encrypt(mpscQuestions.getResult().get(i).getQuestion()));
                cv.put("ques_opt1", mDataEncrption.encrypt(mpscQuestions.getResult().get(i).getQues_opt1()));
                cv.put("ques_opt2", mDataEncrption.encrypt(mpscQuestions.getResult().get(i).getQues_opt2()));
                cv.put("ques_opt3", mDataEncrption.encrypt(mpscQuestions.getResult().get(i).getQues_opt3()));
                cv.put("ques_opt4", mDataEncrption.encrypt(mpscQuestions.getResult().get(i).getQues_opt4()));
                cv.put("ques_corrOpt", mDataEncrption.encrypt(mpscQuestions.getResult().get(i).getQues_corrOpt()));
                cv.put("questinnairID", mDataEncrption.encrypt(mpscQuestions.getResult().get(i).getQuestinnairID()));

                mDb.insert("questions", null, cv);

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
        MPSCSharedPreferance mMpscSharedPreferance = new MPSCSharedPreferance(mContext);
        mMpscSharedPreferance.addString("shared_pref_last_quesionair_solved",id);
        try {
            ContentValues cv = new ContentValues();
            cv.put("isSolved", mDataEncrption.encrypt("1"));

            mDb.update("questionairList", cv, "id" + " = ?", new String[]{mDataEncrption.encrypt(id)});
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
