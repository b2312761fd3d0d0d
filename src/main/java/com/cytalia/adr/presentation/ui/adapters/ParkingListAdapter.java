/*
 * Fills a RecyclerView list of parking tariffs and turns a tap on a row into navigation. The
 * tariff list is read from the communicator once, at construction, and the SharedPreferences used
 * for the login check is injected by the app's component in the constructor as well. Each bound
 * row shows a title, a description, a price chosen by whether the search carries a Telepass code,
 * a crossed-out base rate, a discount line and an availability dot. The same telepassCode check
 * later decides which booking fragment a tap opens. A row with zero free places shows "N/A" and
 * takes no taps.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytalia.adr.ADRApp;
import com.cytalia.adr.R;
import com.cytalia.adr.domain.controllers.communicator.ParkingListCommunicator;
import com.cytalia.adr.domain.models.ParkingListModel;
import com.cytalia.adr.domain.models.ParkingSearchModel;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.fragments.LoginFragment;
import com.cytalia.adr.presentation.ui.fragments.ParkingBookingTelepassFragment;
import com.cytalia.adr.presentation.ui.fragments.ParkingResrvationPaymentFragment;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import javax.inject.Inject;

public class ParkingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	View view;
	ParkingListCommunicator parkingListCommunicator;
	MainActivity mainActivity;
	ArrayList<ParkingListModel.Parking> tariffs;
	RecyclerView rv;
	ParkingSearchModel parkingSearchModel;

	private static boolean FACEBOOK_LOGIN = false;
	private static boolean TWITTER_LOGIN = false;
	private static boolean LINKEDIN_LOGIN = false;
	private static boolean VK_LOGIN = false;
	@Inject SharedPreferences sharedPreferences;

	/**
	 * The Context must be a MainActivity, because it is cast here and later used for strings,
	 * drawables, fragment transactions and the drawer; any other Context throws
	 * ClassCastException.
	 */
	public ParkingListAdapter(Context c, ParkingListCommunicator parkingListCommunicator, ParkingSearchModel parkingSearchModel, RecyclerView recyclerview) {
		this.parkingListCommunicator = parkingListCommunicator;
		mainActivity = (MainActivity)c;
		// When the communicator returns null, tariffs stays null and getItemCount reports 0, so
		// onBindViewHolder is never reached with a null list.
		if (parkingListCommunicator.getParkingTariffs() != null) {
			tariffs = parkingListCommunicator.getParkingTariffs();
		}
		rv = recyclerview;
		this.parkingSearchModel = parkingSearchModel;
		((ADRApp) mainActivity.getApplication()).getApiComponent().inject(this);
	}

	@Override
	public int getItemCount() {
		if (tariffs != null) {
			return tariffs.size();
		}
		else {
			return 0;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// attachToRoot is false because the RecyclerView attaches the row itself; the view field
		// only ever keeps the most recently inflated row.
		view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.parking_list_item, viewGroup, false);
		return new Holder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		Holder h = (Holder) holder;

		if ((tariffs.get(position).descriptionweb != null) && !tariffs.get(position).descriptionweb.equals(null)) {
			h.itemTitle.setText((tariffs.get(position).descriptionweb));
		} else {
			h.itemTitle.setText("");
		}

		if ((tariffs.get(position).description != null) && !tariffs.get(position).description.equals(null)) {
			h.itemDesc.setText(tariffs.get(position).description);
		} else {
			h.itemDesc.setText("");
		}

		// Amounts are divided by 100 and then formatted with at least one integer digit and
		// exactly two decimals, and the dot is then swapped for a comma. For example, a rate of
		// 1250 becomes 12.5, then "12.50", and is shown as "12,50".
		NumberFormat f = new DecimalFormat("#0.00");

		// The Telepass price comes from bolrate and puts the euro sign before a trailing space,
		// while the online price comes from onlinetariff and puts the space before the sign.
		if(parkingSearchModel.telepassCode != null && !parkingSearchModel.telepassCode.isEmpty()){
			String	  parkingTelepassCost = f.format(new Double(tariffs.get(position).bolrate) / 100) + "\u20ac ";
			h.itemPrice.setText(parkingTelepassCost.replace('.', ','));

		}else{

			String	parkingCost = f.format(new Double(tariffs.get(position).onlinetariff) / 100) + " \u20ac";
			h.itemPrice.setText(parkingCost.replace('.', ','));
		}

		h.txt_number_parking_spaces.setText(tariffs.get(position).availableplaces+" "+mainActivity.getString(R.string.posti_auto_disponibili));

		// availableplaces must be a decimal integer string, or parseInt throws
		// NumberFormatException out of the bind. The three tests do not overlap: below 50 gives
		// red, 50 to 99 gives orange, and 100 or more gives green. A value of 75 fails the first
		// and third tests and gets orange, and a negative count gets red.
		int mparking =Integer.parseInt(tariffs.get(position).availableplaces);
		if(mparking <50)
			h.img_ball_parking.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.ic_ball_red));

		if(mparking>=50 && mparking <100)
			h.img_ball_parking.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.ic_ball_orange));

		if(mparking>=100)
			h.img_ball_parking.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.ic_ball_green));

		// Promo text takes priority. Without it, the discount percentage comes from boldiscount or
		// onlinediscount, following the same telepassCode choice as the price.
		if((tariffs.get(position).promodescription != null) && !tariffs.get(position).promodescription.isEmpty()){
			h.txt_discount.setText(tariffs.get(position).promodescription);
			h.txt_discount.setTextColor( mainActivity.getResources().getColor(R.color.orange_A800) );

		}else{

			if(parkingSearchModel.telepassCode != null && !parkingSearchModel.telepassCode.isEmpty()){
				h.txt_discount.setText(mainActivity.getString(R.string.discount_tot)+" "+tariffs.get(position).boldiscount+"%");
			}else {
				h.txt_discount.setText(mainActivity.getString(R.string.discount_tot)+" "+tariffs.get(position).onlinediscount+"%");
			}

			h.txt_discount.setTextColor( mainActivity.getResources().getColor(R.color.orange_A800) );
		}
		h.itemPriceDiscount.setText("\u20ac "+f.format(new Double(tariffs.get(position).baserate)/100));
		// ORing in the strike-through flag keeps the paint flags the row already had.
		h.itemPriceDiscount.setPaintFlags(h.itemPriceDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		// Rows are recycled, so everything changed for a full car park is set again for other
		// rows. The price text is rewritten on every bind, the visibilities are restored in the
		// else branch, and the click listener is either cleared here or replaced below.
		if(mparking ==0) {
			h.itemPriceDiscount.setVisibility(View.GONE);
			h.txt_discount.setVisibility(View.INVISIBLE);
			h.itemPrice.setText("N/A");
			h.parking_list_item_arrow.setVisibility(View.INVISIBLE);
			h.itemContainer.setOnClickListener(null);
		} else {
			h.itemPriceDiscount.setVisibility(View.VISIBLE);
			h.txt_discount.setVisibility(View.VISIBLE);
			h.parking_list_item_arrow.setVisibility(View.VISIBLE);
		}
        Log.e("PARKING", "TARIFFA "+tariffs.get(position).toString());


		if(mparking !=0) {

			h.itemContainer.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A missing login_user_id counts as logged out, because the default is "-1".
					// The login fragment is added over the list with a back-stack entry, so going
					// back returns to the list, while the booking fragments replace the
					// container's content.
					if(sharedPreferences.getString("login_user_id", "-1").equals("-1")) {
						LoginFragment loginFragment = LoginFragment.newInstance(true);
						mainActivity.getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.fragment_container, loginFragment).commit();
					} else {
						if(parkingSearchModel.telepassCode != null && !parkingSearchModel.telepassCode.isEmpty()){

                            // position is the final parameter captured at bind time, so the tapped
                            // row opens the tariff that was at that index when it was bound.
                            ParkingBookingTelepassFragment parkingSelectFrag = ParkingBookingTelepassFragment.newInstance(tariffs.get(position), parkingSearchModel);
                            mainActivity.getSupportFragmentManager()
                                    .beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment_container, parkingSelectFrag)
                                    .commit();

                        } else {
                            ParkingResrvationPaymentFragment parkingSelectFrag = ParkingResrvationPaymentFragment.newInstance(tariffs.get(position), parkingSearchModel);

                            mainActivity.getSupportFragmentManager()
                                    .beginTransaction()
                                    .addToBackStack(null)
                                    .replace(R.id.fragment_container, parkingSelectFrag)
                                    .commit();
                        }
					}
				}
			});
		}


	}

	/**
	 * The fields are left non-private so the generated ViewBinder can assign them, and
	 * ButterKnife.bind fills them from itemView in the constructor.
	 */
	public class Holder extends RecyclerView.ViewHolder {

		@BindView(R.id.parking_list_item_title) TextView itemTitle;
		@BindView(R.id.parking_list_item_description) TextView itemDesc;
		@BindView(R.id.parking_list_item_price) TextView itemPrice;
		@BindView(R.id.parking_list_item_container) LinearLayout itemContainer;
		@BindView(R.id.parking_list_item_price_discount)TextView itemPriceDiscount;
		@BindView(R.id.txt_discount)TextView txt_discount;
		@BindView(R.id.txt_number_parking_spaces)TextView txt_number_parking_spaces;
		@BindView(R.id.img_ball_parking)ImageView img_ball_parking;
		@BindView(R.id.parking_list_item_arrow) ImageView parking_list_item_arrow;

		public Holder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
	/**
	 * The dialog cannot be cancelled by back or by an outside tap. Its only button opens the
	 * MainActivity drawer from the start edge, and the context argument is used only to build the
	 * themed dialog.
	 */
	public void showAlertViewWithNoActions(Context context){
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
		builder.setCancelable(false);

		builder.setMessage(RsrcMngr.getStr("alert_message_login_parking"))
				.setNegativeButton(RsrcMngr.getStr("ok"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						mainActivity.drawer.openDrawer(Gravity.START);
					}
				})
				.show();
	}


	private boolean isLoggedToFacebook(boolean isLoggedInView){
		return false;
	}


	private boolean isLoggedToTwitter(boolean isLoggedInView){
		return false;
	}

	private boolean isLoggedToLinkedin(boolean isLoggedInView) {
		return false;
	}

	private boolean isLoggedToVk(boolean isLoggedInView) {
		return false;
	}

}
