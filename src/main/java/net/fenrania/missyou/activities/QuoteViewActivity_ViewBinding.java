package net.fenrania.missyou.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.b.c_2;

import net.fenrania.missyou.R;

/**
 * Binds the toolbar, ad container and pager by id into QuoteViewActivity's fields of the same
 * names. Those fields must stay non-private.
 */
public class QuoteViewActivity_ViewBinding implements Unbinder {
    public QuoteViewActivity_ViewBinding(QuoteViewActivity target, View source) {

        target.toolbar = c_2.b(source,
                R.id.toolbar, "field 'toolbar'", Toolbar.class);

        target.adContainer = c_2.b(source,
                R.id.ad_container, "field 'adContainer'", RelativeLayout.class);

        target.viewPager = c_2.b(source,
                R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }
}
