/*
 * Shows each category name as a row in a RecyclerView. On a tap it opens QuestioanirListActivity
 * for that category and passes its id and name as extras. The list is kept by reference, so
 * changes to it appear on screen only after the adapter is notified.
 */
package com.MINOMEX.thokla.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.MINOMEX.thokla.R;
import com.MINOMEX.thokla.activities.QuestioanirListActivity;
import com.MINOMEX.thokla.model.MPSCCategories;
import com.MINOMEX.thokla.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.MyViewHolder> {

	private List<MPSCCategories.MetaData> mCategoryList;
	private Activity mContext;

	public class MyViewHolder extends RecyclerView.ViewHolder
	{
		public TextView tvCategoryName;

		public MyViewHolder(View view) {
			super(view);
			tvCategoryName = (TextView) view.findViewById(R.id.tvCategoryName);
		}
	}

	public CategoryListAdapter(Activity context, ArrayList<MPSCCategories.MetaData> categoryList) {
		mContext = context;
		mCategoryList = categoryList;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_component, parent, false);

		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {
		holder.tvCategoryName.setText(mCategoryList.get(position).getName());

		// The listener keeps the position from this bind, so a tap reads whatever item sits at
		// that index in mCategoryList when the tap happens.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				displayQuestionairs(position);
			}
		});
	}

	private void displayQuestionairs(int position){
		// mContext is an Activity, which lets startActivity run without adding a new-task flag.
		Intent questionairsIntent = new Intent(mContext , QuestioanirListActivity.class);
		questionairsIntent.putExtra(Constants.EXTRA_CATEGORY_ID, mCategoryList.get(position).getId());
		questionairsIntent.putExtra(Constants.EXTRA_CATEGORY_NAME, mCategoryList.get(position).getName());
		mContext.startActivity(questionairsIntent);
	}

	@Override
	public int getItemCount() {
		// The list passed to the constructor must not be null, since its size is read here on
		// every layout pass.
		return mCategoryList.size();
	}
}
