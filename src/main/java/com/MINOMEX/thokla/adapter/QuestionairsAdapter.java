package com.MINOMEX.thokla.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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

	private List<MPSCQuestionairs.MetaData> mCategoryList;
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

	public QuestionairsAdapter(Activity context, ArrayList<MPSCQuestionairs.MetaData> categoryList) {
		mContext = context;
		mCategoryList = categoryList;

		mMpscSharedPreferance = new MPSCSharedPreferance(mContext);
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_component, parent, false);

		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {

		String lastQuestinairId = null;
		lastQuestinairId = mMpscSharedPreferance.getString(Constants.SHARED_PRED_LAST_QUESTIONAIR_SOLVED);

		// the questionair after the last solved one is highlighted
		if(lastQuestinairId != null){
			int lastQuestinairIntValue = Integer.valueOf(lastQuestinairId);
			lastQuestinairIntValue = lastQuestinairIntValue+1;
			lastQuestinairId = String.valueOf(lastQuestinairIntValue);
		}

		holder.tvCategoryName.setText(mCategoryList.get(position).getName());

		if (mCategoryList.get(position).getIssolved() != null
				&& TextUtils.equals(mCategoryList.get(position).getIssolved(), "1")) {
			holder.tvCategoryName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.solved_questionair_bg));
		}
		else if(lastQuestinairId == null && mCategoryList.get(position).getId().equals("1")){
			holder.tvCategoryName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.last_solved_questionair_bg));
		}
		else if(lastQuestinairId != null && mCategoryList.get(position).getId().equals(lastQuestinairId) ){
			holder.tvCategoryName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.last_solved_questionair_bg));
		}
		else{
			holder.tvCategoryName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
		}

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ColorDrawable background = (ColorDrawable) holder.tvCategoryName.getBackground();
				displayQuestionDetails(position);
			}
		});
	}

	private int fetchQuestionToSolveNext(){

		//check for unsolved Questions and get next Questionair to work on
		int lastCount = 0;
		for(int count=0;count<mCategoryList.size() ; count++){

			boolean value = TextUtils.equals(mCategoryList.get(count).getIssolved(), "1");
			if(true != value){
				int next = lastCount + 1;
				return count > 0 ? next + 1 : next;
			}
			lastCount = count;
		}
		return lastCount;
	}

	private void displayQuestionDetails(int position){
		Intent displayQuestionIntent = new Intent(mContext , DisplayQuestionsActivity.class);
		//put questionair ID
		displayQuestionIntent.putExtra(Constants.EXTRA_QUESTIONAIR_ID, mCategoryList.get(position).getId());
		displayQuestionIntent.putExtra(Constants.EXTRA_QUESTIONAIR_NAME, mCategoryList.get(position).getName());
		mContext.startActivity(displayQuestionIntent);
	}

	@Override
	public int getItemCount() {
		return mCategoryList.size();
	}
}
