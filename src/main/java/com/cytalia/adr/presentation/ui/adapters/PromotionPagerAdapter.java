/*
 * Shows promotions as ViewPager pages, each an inflated view with an expiry date, a description,
 * an image loaded by Picasso and a tap area that reports its position. Pages are plain views
 * rather than fragments. instantiateItem adds the view to the pager and returns that same view as
 * the page key, isViewFromObject matches by identity, and destroyItem removes it. Taps are sent to
 * the fragment given to the constructor.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.models.PromotionsModel;
import com.cytalia.adr.presentation.ui.fragments.CommercialItemDetailsFragment;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PromotionPagerAdapter extends PagerAdapter {

	ArrayList<PromotionsModel.Promo>	promos;
	Context ctx;
	
	PromotionSelectionInterface selectionListener;
	
	/**
	 * Implemented by CommercialItemDetailsFragment, which the constructor stores as the listener;
	 * selectedPromo receives the index in promos of the tapped page.
	 */
	public interface PromotionSelectionInterface {

		public void selectedPromo(int position);
	}
	
	public PromotionPagerAdapter(CommercialItemDetailsFragment f, ArrayList<PromotionsModel.Promo> promos, Context ctx) {
		this.promos = promos;
		selectionListener = f;		
		this.ctx = ctx;
	}


    @SuppressLint("NewApi")
	@Override
    public void finishUpdate(ViewGroup arg0) {
        super.finishUpdate(arg0);
    }


    /**
     * promos must not be null, because its size is read directly.
     */
    @Override
    public int getCount() { return promos.size(); }


    @Override
    public Object instantiateItem(View collection, final int position) {
        LayoutInflater inflater = (LayoutInflater) collection.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the view is added to the pager only after all its fields are
        // filled.
        View v = inflater.inflate(R.layout.fragment_promotion_slide_page, null);
        
        TextView title = (TextView) v.findViewById(R.id.promo_title );
        TextView description = (TextView) v.findViewById(R.id.promo_description);
        LinearLayout container = (LinearLayout) v.findViewById(R.id.promo_container_layout);

        ImageView logo = (ImageView) v.findViewById(R.id.logo_promo_details);

        // Any exception, such as a ParseException from a date not in dd/MM/yyyy form, is
        // swallowed. The date, the image and the click listener are filled in separate steps, so
        // a failure in one does not skip the others, and the page is still added.
        try{
        	// A null or empty expDt leaves the title as the layout defines it. Otherwise the
        	// day/month/year text is cut to day/month and shown after the date_promo string and a
        	// space.
        	if(promos.get(position).expDt != null && !promos.get(position).expDt.equalsIgnoreCase("")){
	        	String text_date = promos.get(position).expDt;
				SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
				SimpleDateFormat output = new SimpleDateFormat("dd/MM");
				Date expiryDate = input.parse(text_date);                 // parse input
				String coreDate = output.format(expiryDate);

				title.setText(ctx.getString(R.string.date_promo) + " " + coreDate);
        	}
        }catch(Exception e){

        }
        try{
        	description.setText( promos.get(position).desAp );
        	
        	if( promos.get(position).img1 != null && !promos.get(position).img1.equalsIgnoreCase("") ){
        		
        		// Picasso loads the image asynchronously and fit() scales it to the ImageView's
        		// size, so the picture can appear after the page is already shown.
        		Picasso.with(ctx).load(promos.get(position).img1).fit().into(logo);
 
        	}
        }catch(Exception e){

        }
        try{

        	container.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					selectionListener.selectedPromo(position);
				}
			});
        	
        }catch(Exception e){

        }
        
       
        ((ViewPager) collection).addView(v, 0);
        
        return v;
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
       ((ViewPager) arg0).removeView((View) arg2);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
       // Because instantiateItem returns the page view itself, a view matches its key only when
       // both are the same object.
       return arg0 == arg1;
    }
}
