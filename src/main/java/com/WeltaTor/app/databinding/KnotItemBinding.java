/*
 * Binding for a knot row: the setters store the name, two drawables and one click listener, and
 * executeBindings writes them to the picture, name and star views. It stores drawables rather than
 * resource ids, so the caller resolves them.
 */
package com.WeltaTor.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.WeltaTor.Knots.R;

/**
 * Binding of layout knot_item: a knot row with picture, name and favourite star.
 */
public class KnotItemBinding extends ViewDataBinding {
    public final ImageView picture;
    public final TextView name;
    public final ImageView favorite;
    private String mName;
    private Drawable mDrawable;
    private Drawable mFavoriteDrawable;
    /**
     * Each rebind replaces the listener on both views, so the listener from the latest bind is the
     * one that runs.
     */
    private View.OnClickListener mPresenter;

    public KnotItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        picture = root.findViewById(R.id.picture);
        name = root.findViewById(R.id.name);
        favorite = root.findViewById(R.id.favorite);
    }

    public void setName(String name) { mName = name; }

    public void setDrawable(Drawable drawable) { mDrawable = drawable; }

    public void setFavoriteDrawable(Drawable favoriteDrawable) { mFavoriteDrawable = favoriteDrawable; }

    public void setPresenter(View.OnClickListener presenter) { mPresenter = presenter; }

    @Override
    protected void executeBindings() {
        picture.setImageDrawable(mDrawable);
        name.setText(mName);
        favorite.setImageDrawable(mFavoriteDrawable);
        // The same listener goes on the whole row and on the star, and it tells them apart by the
        // view it receives.
        getRoot().setOnClickListener(mPresenter);
        favorite.setOnClickListener(mPresenter);
    }
}
