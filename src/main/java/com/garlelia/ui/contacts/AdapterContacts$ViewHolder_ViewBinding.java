/*
 * Fills the eleven view fields of an AdapterContacts.ViewHolder, the exhibitor row, from its row
 * layout and clears them on unbind. Every lookup is required and type-checked, so a layout lacking
 * one of these ids, or holding the wrong view type, throws while the holder is built. The holder's
 * own constructor relies on this, since it hides five of these icons right after binding. No
 * listeners are attached here, so unbind only has to drop references.
 */
package com.garlelia.ui.contacts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlelia.R;

public class AdapterContacts$ViewHolder_ViewBinding implements Unbinder {
    private AdapterContacts.ViewHolder target;

    /**
     * Must run on the main thread; source is the row view the holder was created with.
     */
    @UiThread
    public AdapterContacts$ViewHolder_ViewBinding(AdapterContacts.ViewHolder target, View source) {
        this.target = target;

        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
        target.additional = Utils.findRequiredViewAsType(source, R.id.additional, "field 'additional'", TextView.class);
        target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", ImageView.class);
        target.favorite = Utils.findRequiredViewAsType(source, R.id.favorite, "field 'favorite'", ImageView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", ImageView.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
        target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", ImageView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ImageView.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterContacts.ViewHolder target = this.target;
        // A null target means the bindings were already cleared; the throw makes a double unbind
        // visible.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.logo = null;
        target.title = null;
        target.subtitle = null;
        target.additional = null;
        target.calendar = null;
        target.favorite = null;
        target.location = null;
        target.share = null;
        target.camera = null;
        target.list = null;
        target.delete = null;
    }
}
