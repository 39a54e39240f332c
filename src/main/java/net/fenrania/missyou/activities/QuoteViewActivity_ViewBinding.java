/*
 * Binds QuoteViewActivity's toolbar, banner container and pager by id from a source view and nulls
 * them on unbind. ButterKnife's Utils.findRequiredViewAsType throws when a view is absent or has
 * the wrong type.
 */
package net.fenrania.missyou.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.fenrania.missyou.R;

public class QuoteViewActivity_ViewBinding implements Unbinder {
    private QuoteViewActivity target;

    public QuoteViewActivity_ViewBinding(QuoteViewActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source,
                R.id.toolbar, "field 'toolbar'", Toolbar.class);

        target.adContainer = Utils.findRequiredViewAsType(source,
                R.id.ad_container, "field 'adContainer'", RelativeLayout.class);

        target.viewPager = Utils.findRequiredViewAsType(source,
                R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        QuoteViewActivity target = this.target;
        // Guards against a second unbind, since the first call clears target before nulling the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.adContainer = null;
        target.viewPager = null;
    }
}
