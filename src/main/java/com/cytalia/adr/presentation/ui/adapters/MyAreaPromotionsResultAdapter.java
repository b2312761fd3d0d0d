/*
 * Shows the communicator's promotions as swipeable rows and sends delete and open actions back to
 * that communicator. The adapter keeps the list returned by getPromotionsItems. A delete calls
 * deletePromotion and then removes the item from that list, so getItemCount follows the adapter's
 * list. onBindViewHolder first sets the row's swipe state under its linkedPoiID key, then
 * Holder.bind fills the text and icons and attaches the click listeners. The icons depend on
 * whether a promotion is linked, on the icon found for its subcategory and category, and on flag.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.MyAreaPromotionsCommunicator;
import com.cytalia.adr.domain.models.PromotionsModel;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.utils.IconsUtils;
import com.cytalia.adr.presentation.utils.WordUtils;

import java.util.ArrayList;

public class MyAreaPromotionsResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    MyAreaPromotionsCommunicator promotionCommunicator;
    ArrayList<PromotionsModel.Promo> promotionsList;
    /**
     * Every holder shares this field and each bind overwrites it, so it only holds the current
     * row's capitalized subcategory, or "" when there is none.
     */
    String iconsubCategory = "";
    Context ctx;
    /**
     * When flag is 1, linked promotions with no matching icon get the dark eat-and-drink icon. Any
     * other value gives them the dark promo icon.
     */
    int flag;

    public MyAreaPromotionsResultAdapter(MyAreaPromotionsCommunicator promotionCommunicator,int flag,Context ctx) {
        this.promotionCommunicator = promotionCommunicator;
        this.promotionsList = promotionCommunicator.getPromotionsItems();
        this.flag=flag;
        this.ctx=ctx;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_favorites_result_map, parent, false);
        return new Holder(view);
    }
    /**
     * Keeps each row's swipe state under a string key, so the state follows the item rather than
     * the recycled view.
     */
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {

        final Holder holder = (Holder) holder1;
        // A promotion with linkedPoiID 42 is locked under key "42". Ids of 0 or below are
        // unlocked, and every item with id 0 shares the key "0".
        if(promotionsList.get(position).linkedPoiID> 0)
        {
            binderHelper.lockSwipe(""+promotionsList.get(position).linkedPoiID);
        } else {

            binderHelper.unlockSwipe(""+promotionsList.get(position).linkedPoiID);
        }

        binderHelper.bind(holder.swipeLayout, ""+promotionsList.get(position).linkedPoiID);
        holder.bind(promotionsList.get(position), position);
        // Whatever state the helper restored, drag is then locked on this layout for every bound
        // row.
        holder.swipeLayout.setLockDrag(true);

    }

    @Override
    public int getItemCount() {
        return promotionsList.size();

    }


    public class Holder extends RecyclerView.ViewHolder {


        @BindView(R.id.favoirites_card_view)
        CardView cardView;
        @BindView(R.id.item_icon)
        ImageView itemIcon;
        @BindView(R.id.item_promo_icon)
        ImageView itemPromoIcon;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_category)
        TextView itemCategory;
        @BindView(R.id.item_arrow)
        ImageView itemArrow;
        @BindView(R.id.item_terminal)
        TextView itemTerminal;
        @BindView(R.id.item_wing)
        TextView itemWing;
        @BindView(R.id.swipe_layout)
         SwipeRevealLayout swipeLayout;
        @BindView(R.id.linear)
        LinearLayout linear;
        @BindView(R.id.delete_layout)
        RelativeLayout deleteLayout;
        /**
         * Holds the arrow drawable from the inflated layout, so that a recycled row showing an
         * orange or blue arrow can be reset to it.
         */
        private Drawable defaultArrow;


        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultArrow = itemArrow.getDrawable();

        }

        public void bind(PromotionsModel.Promo promotionItem, final int postion) {
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the row has no current adapter position, for example while
                    // it is being removed, so the click is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The communicator receives the item before it leaves the list. The three
                    // getAdapterPosition calls return the same index, because RecyclerView learns
                    // of the removal only from notifyItemRemoved.
                    promotionCommunicator.deletePromotion(promotionsList.get(getAdapterPosition()));
                    promotionsList.remove(getAdapterPosition());
                    notifyItemRemoved(getAdapterPosition());
                }
            });


            if (promotionItem.tit != null) {
                itemTitle.setText(WordUtils.capitalizeString(promotionItem.tit));
            }

            if (promotionItem.desAp != null) {
                itemCategory.setText(promotionItem.desAp);
            }

            if (promotionItem.linkedPoiSubcategory !=null ){

                    iconsubCategory = WordUtils.capitalizeString(promotionItem.linkedPoiSubcategory);


                } else {
                    iconsubCategory = "";
                }

            // Unlinked promotions (id 0) get the blue promo icon and blue arrow. Linked ones look
            // up an icon from the subcategory and cat.
            if (promotionItem.linkedPoiID !=0)
            {

                // A result of -1 means no icon matched, which selects the flag-based fallback.
                int rimag=  IconsUtils.getIcn(iconsubCategory, promotionItem.cat );

                 if (rimag != -1) {
                    // The resource id is converted to its entry name because RsrcMngr loads images
                    // by name.
                    String imgname = itemCategory.getResources().getResourceEntryName(rimag);
                    Drawable img = RsrcMngr.getImg(imgname);
                    itemIcon.setImageDrawable(img);
                    // Resets the arrow, since a recycled holder may still show an orange or blue
                    // one.
                    itemArrow.setImageDrawable(defaultArrow);
                } else {

                      if (flag==1)
                      {
                          itemIcon.setImageDrawable(RsrcMngr.getImg("dark_eatndrink"));
                          itemArrow.setImageDrawable(RsrcMngr.getImg("right_arrow_orage"));
                      }
                      else {
                          itemIcon.setImageDrawable(RsrcMngr.getImg("promo_dark"));
                          itemArrow.setImageDrawable(RsrcMngr.getImg("right_arrow_orage"));
                      }



                }

            }
             else {

                   itemArrow.setImageDrawable(RsrcMngr.getImg("right_arrow_blue"));
                   itemIcon.setImageDrawable(RsrcMngr.getImg("promo_icon_blue"));
            }


            itemTerminal.setText(promotionItem.loc);
            itemWing.setText(promotionItem.area);

            itemTerminal.setTextColor(ContextCompat.getColor(ctx, R.color.blue_grey_900));
            itemWing.setTextColor(ContextCompat.getColor(ctx, R.color.blue_grey_1000));

            linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the item at the current adapter position, so it follows shifts from
                    // earlier deletes.
                    promotionCommunicator.openPromotion(promotionsList.get(getAdapterPosition()));
                }
            });
        }

    }

}
