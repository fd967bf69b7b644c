/*
 * Shows questionnaire entries as clickable rows and colours each row by progress. Solved entries
 * get one colour, the entry after the last solved one gets a highlight colour, and the rest get
 * the primary colour. The last solved id is read from shared preferences on every bind, so a value
 * written elsewhere shows once rows are rebound. Tapping a row starts DisplayQuestionsActivity
 * with that entry's id and name.
 */
package com.MINOMEX.thokla.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.MINOMEX.thokla.R;
import com.MINOMEX.thokla.activities.DisplayQuestionsActivity;
import com.MINOMEX.thokla.model.MPSCQuestionairs;
import com.MINOMEX.thokla.utils.Constants;
import com.MINOMEX.thokla.utils.MPSCSharedPreferance;

import java.util.ArrayList;
import java.util.List;

public class QuestionairsAdapter extends RecyclerView.Adapter<QuestionairsAdapter.MyViewHolder> {

	/**
	 * The list passed to the constructor is kept by reference, so item count and rows follow
	 * whatever that list holds.
	 */
	private List<MPSCQuestionairs.MetaData> mQuestionairList;
	private Activity mContext;
	private final MPSCSharedPreferance mMpscSharedPreferance;

	public class MyViewHolder extends RecyclerView.ViewHolder
	{
		public TextView tvCategoryName;

		public MyViewHolder(View view) {
			super(view);
			tvCategoryName = (TextView) view.findViewById(R.id.tvCategoryName);
		}
	}

	public QuestionairsAdapter(Activity context, ArrayList<MPSCQuestionairs.MetaData> questionairList) {
		mContext = context;
		mQuestionairList = questionairList;

		mMpscSharedPreferance = new MPSCSharedPreferance(mContext);
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_component, parent, false);

		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {

		// A null value is treated as no questionnaire solved yet, which the id "1" branch below
		// relies on.
		String lastQuestinairId = mMpscSharedPreferance.getString(Constants.SHARED_PRED_LAST_QUESTIONAIR_SOLVED);

		// the questionair after the last solved one is highlighted
		if(lastQuestinairId != null){
			// The stored id is parsed as an integer and incremented to give the id to highlight,
			// e.g. a stored "4" becomes "5", so the stored value must parse as an integer.
			int lastQuestinairIntValue = Integer.valueOf(lastQuestinairId);
			lastQuestinairIntValue = lastQuestinairIntValue+1;
			lastQuestinairId = String.valueOf(lastQuestinairIntValue);
		}

		holder.tvCategoryName.setText(mQuestionairList.get(position).getName());

		// Every branch sets a background, because row views are reused and would otherwise keep
		// the colour of an earlier item.
		if (mQuestionairList.get(position).getIssolved() != null
				&& TextUtils.equals(mQuestionairList.get(position).getIssolved(), "1")) {
			holder.tvCategoryName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.solved_questionair_bg));
		}
		else if(lastQuestinairId == null && mQuestionairList.get(position).getId().equals("1")){
			holder.tvCategoryName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.last_solved_questionair_bg));
		}
		else if(lastQuestinairId != null && mQuestionairList.get(position).getId().equals(lastQuestinairId) ){
			holder.tvCategoryName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.last_solved_questionair_bg));
		}
		else{
			holder.tvCategoryName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
		}

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				displayQuestionDetails(position);
			}
		});
	}

	private int fetchQuestionToSolveNext(){

		//check for unsolved Questions and get next Questionair to work on
		int lastCount = 0;
		for(int count=0;count<mQuestionairList.size() ; count++){

			boolean value = TextUtils.equals(mQuestionairList.get(count).getIssolved(), "1");
			if(!value){
				int next = lastCount + 1;
				return count > 0 ? next + 1 : next;
			}
			lastCount = count;
		}
		return lastCount;
	}

	/**
	 * Passes the id and name of the tapped entry as extras, and the started activity loads its
	 * questions from them.
	 */
	private void displayQuestionDetails(int position){
		Intent displayQuestionIntent = new Intent(mContext , DisplayQuestionsActivity.class);
		//put questionair ID
		displayQuestionIntent.putExtra(Constants.EXTRA_QUESTIONAIR_ID, mQuestionairList.get(position).getId());
		displayQuestionIntent.putExtra(Constants.EXTRA_QUESTIONAIR_NAME, mQuestionairList.get(position).getName());
		mContext.startActivity(displayQuestionIntent);
	}

	@Override
	public int getItemCount() {
		return mQuestionairList.size();
	}
}
