/*
 * Fills the four view fields of an AdapterContacts.BuyerViewHolder from its row layout and clears
 * them again on unbind. Each lookup throws with the quoted field name if the id is missing or the
 * view has another type, so a bad row layout fails as soon as the holder is built.
 */
package com.garlelia.ui.contacts;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlelia.R;

public class AdapterContacts$BuyerViewHolder_ViewBinding implements Unbinder {
    private AdapterContacts.BuyerViewHolder target;

    @UiThread
    public AdapterContacts$BuyerViewHolder_ViewBinding(AdapterContacts.BuyerViewHolder target,
                                                       View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
        target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterContacts.BuyerViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes any second unbind call throw instead of clearing twice.
        this.target = null;

        target.title = null;
        target.company = null;
        target.note = null;
        target.delete = null;
    }
}
