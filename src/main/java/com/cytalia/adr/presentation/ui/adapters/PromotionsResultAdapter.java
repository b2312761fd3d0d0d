/*
 * Shows promotions as cards in a RecyclerView, taking both the list and the click handling from a
 * PromotionCommunicator. The list reference is read once in the constructor, and every later read
 * goes through that stored reference. Each bind fills the title, description and discount from the
 * promotion. It then picks the area text, the category line and the icon by how many shops the
 * promotion has, and getIcon resolves the icon through IconsUtils and RsrcMngr. A tap on the card
 * passes the promotion at the holder's current position back to the communicator.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.PromotionCommunicator;
import com.cytalia.adr.domain.models.PromotionsModel;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.utils.IconsUtils;

import java.util.ArrayList;

public class PromotionsResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<PromotionsModel.Promo> promos;
    PromotionCommunicator promotionCommunicator;

    Context context;

    public PromotionsResultAdapter(PromotionCommunicator promotionCommunicator, Context context) {
        this.promotionCommunicator = promotionCommunicator;
        promos = promotionCommunicator.getPromotionsItems();
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the row gets layout params from it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_promotions, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Holder mHolder = (Holder) holder;

        // A null title or description becomes an empty string, so a recycled row never keeps text
        // from the promotion it showed before.
        mHolder.itemTitle.setText(promos.get(position).tit != null ? promos.get(position).tit : "");
        mHolder.txt_tdescAp.setText(promos.get(position).desAp != null ? promos.get(position).desAp : "");
        mHolder.itemArrow.setImageDrawable(RsrcMngr.getImg("right_arrow_orage"));
        // imgDiscount & txtDiscount
        boolean hasDiscountText = promos.get(position).sdesc != null && !promos.get(position).sdesc.isEmpty();

        mHolder.imgDiscount.setVisibility((hasDiscountText) ? View.VISIBLE : View.GONE);
        mHolder.txtDiscount.setVisibility((hasDiscountText) ? View.VISIBLE : View.GONE);
        mHolder.txtDiscount.setText((hasDiscountText)?promos.get(position).sdesc:"");

        // There are three layouts. A null or empty shop list uses the promotion's own cat for both
        // the text and the icon. Exactly one shop shows its loc and an area label built from the
        // area string plus Building. More than one shop shows the more_shop text and hides the
        // label. Whenever there is at least one shop, the category text and the icon come from the
        // first shop's Category.
        if (promos.get(position).shops != null) {
            if (promos.get(position).shops.size() == 0) {
                mHolder.txt_shop_area.setText("");
                mHolder.txt_label_area.setVisibility(View.GONE);
                mHolder.itemCategDescription.setText(promos.get(position).cat != null ? promos.get(position).cat : "");
                mHolder.itemIcon.setImageDrawable(getIcon(position, true));

            } else if (promos.get(position).shops.size() == 1) {
                mHolder.txt_shop_area.setText(promos.get(position).shops.get(0).loc);
                mHolder.txt_label_area.setVisibility(View.VISIBLE);
                mHolder.txt_label_area.setText(context.getString(R.string.area) + " " + promos.get(position).shops.get(0).Building);

                mHolder.itemCategDescription.setText(promos.get(position).shops.get(0).Category.Description);
                mHolder.itemIcon.setImageDrawable(getIcon(position, false));

            } else if (promos.get(position).shops.size() > 1) {
                mHolder.txt_shop_area.setText(R.string.more_shop);
                mHolder.txt_label_area.setVisibility(View.GONE);
                mHolder.itemCategDescription.setText(promos.get(position).shops.get(0).Category.Description);
                mHolder.itemIcon.setImageDrawable(getIcon(position, false));
            }

        } else {
            mHolder.txt_shop_area.setText("");
            mHolder.txt_label_area.setVisibility(View.GONE);
            mHolder.itemCategDescription.setText(promos.get(position).cat != null ? promos.get(position).cat : "");
            mHolder.itemIcon.setImageDrawable(getIcon(position, true));
        }


        mHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row was bound, so the
                // correct promotion opens even after items have moved.
                promotionCommunicator.openPromotion(promos.get(mHolder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return promos.size();
    }

    /**
     * Asks IconsUtils for an icon id, using the first shop's category Name and Description, or cat
     * when noShops is true; -1 means no match. A match is turned into its resource entry name and
     * loaded through RsrcMngr. Without a match, cat "shopping" in any letter case, or exactly
     * "eat_drink", falls back to a fixed image. Any other value returns null, which clears the
     * ImageView.
     */
    private Drawable getIcon(int position, boolean noShops) {
        int ico = -1;
        if (!noShops) {
            ico = IconsUtils.getIcn(promos.get(position).shops.get(0).Category.Name, promos.get(position).shops.get(0).Category.Description);
        } else {
            ico = IconsUtils.getDetailsMapIcn(promos.get(position).cat);

        }

        if (ico != -1) {
            return RsrcMngr.getImg(context.getResources().getResourceEntryName(ico));
        } else {
            if (promos.get(position).cat.equalsIgnoreCase("shopping")) {
                return RsrcMngr.getImg("dark_default_shopping");
            } else if (promos.get(position).cat.equals("eat_drink")) {
                return RsrcMngr.getImg("dark_eatndrink");
            } else {
                return null;
            }
        }
    }

    /**
     * Row views for one promotion card, all set by ButterKnife from itemView in the constructor.
     */
    @SuppressWarnings({"NullableProblems", "WeakerAccess"})
    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.item_icon)
        ImageView itemIcon;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_categ_description)
        TextView itemCategDescription;
        @BindView(R.id.item_arrow)
        ImageView itemArrow;
        @BindView(R.id.txt_descAp)
        TextView txt_tdescAp;
        @BindView(R.id.txt_shop_area)
        TextView txt_shop_area;
        @BindView(R.id.txt_label_area)
        TextView txt_label_area;
        @BindView(R.id.ll_title_promo)
        LinearLayout ll_title_promo;
        @BindView(R.id.ll_categ_promo)
        LinearLayout ll_categ_promo;
        @BindView(R.id.imgDiscount)
        ImageView imgDiscount;
        @BindView(R.id.txtDiscount)
        TextView txtDiscount;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
