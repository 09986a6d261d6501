/*
 * Builds one page of a view pager: a header with the title, an image whose background is a
 * drawable resource, and a justified description text sized for the device. Title, image id and
 * description travel in the fragment arguments, so onCreate can restore them after the system
 * recreates the page. The image's visibility follows the ImageHidden flag of the application
 * object, read when the view is built; later changes are picked up in setUserVisibleHint when the
 * ChangeImage flag is set.
 */
package salat;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.prayer.local.R;

import application.GlobalClass;

import preferences.SharedPref_stepbystep;

import views.JustifiedTextView;

@SuppressLint("ValidFragment")
public final class TFragment extends Fragment  {
    /**
     * The image stays null until onCreateView runs, which setUserVisibleHint checks before
     * touching it.
     */
    ImageView home, male;
    String title, description;
    int maleId, femaleId, textSize;
    /**
     * Records the visibility last applied to the image: true when it is gone.
     */
    boolean hidden = false;
    SharedPref_stepbystep session;
    JustifiedTextView tv;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visibility hint can arrive before the view exists; then the image is left alone and
        // onCreateView applies the current flag instead.
        if (male != null) {
            if (isVisibleToUser) {
                // A pending change is applied only while this page is becoming visible, and
                // ChangeImage is cleared afterwards so the change is applied once.
                if (((GlobalClass) getActivity().getApplicationContext()).ChangeImage) {
                    if (((GlobalClass) getActivity().getApplicationContext()).ImageHidden) {
                        male.setVisibility(View.GONE);
                        hidden = true;
                    } else {
                        male.setVisibility(View.VISIBLE);
                        hidden = false;
                    }
                    ((GlobalClass) getActivity().getApplicationContext()).ChangeImage = false;
                }
            }
        }
    }
    //	**************************************************************************************************************************************************************************
// 									______________________	Constructor Starts	____________________________
//	**************************************************************************************************************************************************************************

    /**
     * For the system, which re-creates a page from its arguments.
     */
    public TFragment() {
    }

    @SuppressLint("ValidFragment")
    public TFragment(String titlee, int maleIdd, String descriptionn){
        // maleId is a drawable resource id, later set as the image background. All three are kept
        // in the arguments too, which onCreate reads.
        title = titlee;
        maleId = maleIdd;
        description = descriptionn;
        Bundle args = new Bundle();
        args.putString("title", titlee);
        args.putInt("maleId", maleIdd);
        args.putString("description", descriptionn);
        setArguments(args);
    }

    //	**************************************************************************************************************************************************************************
// 									______________________	Constructor Eds	____________________________
//	**************************************************************************************************************************************************************************



//	**************************************************************************************************************************************************************************
// 									______________________	onCreat Start	____________________________
//	**************************************************************************************************************************************************************************


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading from the arguments rather than the fields keeps the values when the page is
        // recreated through the empty constructor.
        title = getArguments().getString("title");
        maleId = getArguments().getInt("maleId");
        description = getArguments().getString("description");
        session = new SharedPref_stepbystep(getActivity());
        String deviceSize = session.getDevice();

        // The base size depends on the saved device category and the slider value is added, so
        // "large" with a slider value of 3 gives 23 sp; for any other category textSize keeps its
        // default of 0.
        if(deviceSize.equals("small")) {
            textSize = 14 + session.getSeekBarValu();
        }
        else if (deviceSize.equals("large")) //large
        {
            textSize = 20 + session.getSeekBarValu();
        }
        else if (deviceSize.equals("xlarge")) //xlarge
        {
            textSize = 24 + session.getSeekBarValu();
        }
    }

//	**************************************************************************************************************************************************************************
// 									______________________	onCreat Eds	____________________________
//	**************************************************************************************************************************************************************************

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

//	**************************************************************************************************************************************************************************
// 									______________________	XML Layout Start	____________________________
//	**************************************************************************************************************************************************************************

        RelativeLayout layout = new RelativeLayout(getActivity());
        // The inflated page is wrapped in this RelativeLayout, and the wrapper is what the
        // fragment returns.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(0,0);
        layout.setLayoutParams(params);
        // Inflating with no parent means the root layout attributes of the item file are not
        // applied here.
        View view = inflater.inflate(R.layout.viewpager_item, null);
        TextView header = (TextView)view.findViewById(R.id.Header_Salah_Steps_TextView);
        header.setText(title);
        male = (ImageView)view.findViewById(R.id.male_image);
        male.setBackgroundResource(maleId);

        tv = (JustifiedTextView)view.findViewById(R.id.detail_txt1);
        // The size from onCreate is read as scaled pixels, so it also follows the user's font
        // scale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tv.setTextColor(Color.WHITE);
        tv.setAlignment(Paint.Align.LEFT);
        tv.setText(description);

        // The image visibility is set from the current global flag each time the view is rebuilt,
        // without looking at ChangeImage.
        if(((GlobalClass)getActivity().getApplicationContext()).ImageHidden)
        {
            male.setVisibility(View.GONE);
            hidden = true;
        }
        else
        {
            male.setVisibility(View.VISIBLE);
            hidden = false;
        }


        // The page content is added as the wrapper's single child before the wrapper is returned.
        layout.addView(view);

        return layout;

    }



}
