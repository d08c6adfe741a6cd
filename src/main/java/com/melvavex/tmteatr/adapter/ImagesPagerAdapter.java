package com.melvavex.tmteatr.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.a_2;

import b.a.a.c_2;
import b.a.a.f.e_2;
import b.a.a.f.f_2;
import b.a.a.k;

import com.bumptech.glide.load.b.B;
import com.bumptech.glide.load.b.s;
import com.bumptech.glide.load.h_2;
import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.activity.SlideShowActivity;
import com.melvavex.tmteatr.helper.BlurTransformation;
import com.melvavex.tmteatr.helper.ColorFilterTransformation;
import com.melvavex.tmteatr.model.general.Document;

import java.io.Serializable;
import java.util.List;

/**
 * Pager of document thumbnails. Tapping a page opens SlideShowActivity at that page with the whole
 * list and the title.
 */
public class ImagesPagerAdapter extends a_2 {

    Context context;
    private List<Document> adsList;
    private String title = "";

    public ImagesPagerAdapter(Context context, List<Document> list, String title) {
        this.context = context;
        this.adsList = list;
        this.title = title;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return adsList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.image_view_pager_item, null);
        final ImageView imageView = view.findViewById(R.id.imageView);
        ImageView imageViewBack = view.findViewById(R.id.imageViewBack);
        final ProgressBar progressBar = view.findViewById(R.id.image_loader);
        imageView.layout(0, 0, 0, 0);
        k<Drawable> rb;
        if (adsList != null && adsList.size() > 0) {
            // The same thumbnail URL is loaded twice: blurred and color-filtered into the back
            // view, then plain into the front view.
            k<Drawable> rbBack =
                    c_2.b(context).a(adsList.get(position).getThumbUrl());
            f_2 glideOptions =
                    new f_2().b(R.drawable.placeholder_big).a(s.d).a(R.color.gray_61);
            glideOptions =
                    glideOptions.a(new h_2(new BlurTransformation(context),
                            new ColorFilterTransformation(R.color.black_22)));
            rbBack = rbBack.a(glideOptions);
            rbBack.a(imageViewBack);

            rb = c_2.b(context).a(adsList.get(position).getThumbUrl());
            f_2 options =
                    new f_2().b().d();
            options = options.a(s.d);
            rb = rb.a(options);
            // Both load outcomes hide the loader, so it goes away even when the image fails.
            rb.b(new e_2<Drawable>() {
                @Override
                public boolean onLoadFailed(B e, Object model,
                                            b.a.a.f.a.h_2<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model,
                                               b.a.a.f.a.h_2<Drawable> target,
                                               com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            });

        } else {
            // With no documents, the front view shows the no-image drawable. There is no back
            // image and no loader handling in that case.
            rb = c_2.b(context)
                    .a(Integer.valueOf(R.drawable.noimagenew))
                    .a(new f_2().b().b(R.drawable.placeholder_big));
        }
        rb.a(com.bumptech.glide.load.d.c.c_2.c());
        rb.a(imageView);
        imageView.setOnClickListener((View view1) -> {
            Intent intent = new Intent(context, SlideShowActivity.class);
            // The cast needs the list's runtime class to be Serializable, or the click throws
            // ClassCastException.
            intent.putExtra("images", (Serializable) adsList);
            // position is the page index captured when this page was built.
            intent.putExtra("position", position);
            intent.putExtra("title", title);
            context.startActivity(intent);
        });
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity because instantiateItem returns the inflated view.
        return view == object;
    }
}
