/*
 * Supplies three fixed splash slides to a ViewPager, each an image with two lines of text taken
 * from parallel arrays by the page position. Each page view is inflated and added to the container
 * when the pager asks for it and removed when the pager discards it, and the view itself serves as
 * the page's key object.
 */
package maria.sonia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

public class SpashSliderAdapter extends PagerAdapter {
    Context context;
    LayoutInflater layoutInflater;

    public SpashSliderAdapter(Context context) {
        this.context = context;

    }

    /**
     * getCount uses this array's length, so both text arrays must hold at least as many items.
     */
    public int[] slide_images = {
            R.drawable.icon,
            R.drawable.icon,
            R.drawable.icon
    };
    public String[] slide_txt1 = {
            "Welcome in your application",
            "Many things....",
            "Yes,it is Free"
    };
    public String[] slide_txt2 = {
            "Choose Your Country And Get Started.",
            "Come and discover......",
            "And Will Always Be Free!"
    };

    @Override
    public int getCount() {
        return slide_images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Works because instantiateItem returns the inflated view itself as the key.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.splash_slidelayout, container, false);
        ImageView slideImageView = view.findViewById(R.id.image);
        TextView slideText1 = view.findViewById(R.id.txt1);
        TextView slideText2 = view.findViewById(R.id.txt2);
        slideImageView.setImageResource(slide_images[position]);
        slideText1.setText(slide_txt1[position]);
        slideText2.setText(slide_txt2[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of splash_slidelayout to be a LinearLayout, otherwise removal
        // throws.
        container.removeView((LinearLayout) object);
    }
}
