// Written in the form view binding generates (its androidx.viewbinding runtime is not served here,
// so the class implements no ViewBinding interface).
package com.braravik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.braravik.app.R;
import java.lang.NullPointerException;
import java.lang.String;

/**
 * Holds typed references to the six views of the item_hop row layout, two plain Views and four
 * TextViews, so code filling a row need not search for them again. inflate creates the row and
 * hands its root to bind, which finds each view in turn and throws with the resource name of the
 * first one missing. The root is cast to LinearLayout when the binding is built.
 */
public final class ItemHopBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View lineBottom;

    @NonNull
    public final View lineTop;

    @NonNull
    public final TextView tvHopNumber;

    @NonNull
    public final TextView tvHostname;

    @NonNull
    public final TextView tvIp;

    @NonNull
    public final TextView tvLatency;

    /**
     * Private, so instances come only from bind once all six views are found.
     */
    private ItemHopBinding(@NonNull LinearLayout rootView, @NonNull View lineBottom,
            @NonNull View lineTop, @NonNull TextView tvHopNumber, @NonNull TextView tvHostname,
            @NonNull TextView tvIp, @NonNull TextView tvLatency) {
        this.rootView = rootView;
        this.lineBottom = lineBottom;
        this.lineTop = lineTop;
        this.tvHopNumber = tvHopNumber;
        this.tvHostname = tvHostname;
        this.tvIp = tvIp;
        this.tvLatency = tvLatency;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind gets the row's own root; the parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.item_hop, parent, false);
        // A true flag needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHopBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Leaving this block by break skips the constructor and goes to the exception, with id set
        // to the view that was not found.
        missingId: {
            id = R.id.line_bottom;
            // Typed as a plain View, so any view class in the layout passes this lookup.
            View lineBottom = rootView.findViewById(id);
            if (lineBottom == null) {
                break missingId;
            }

            id = R.id.line_top;
            View lineTop = rootView.findViewById(id);
            if (lineTop == null) {
                break missingId;
            }

            id = R.id.tv_hop_number;
            TextView tvHopNumber = rootView.findViewById(id);
            if (tvHopNumber == null) {
                break missingId;
            }

            id = R.id.tv_hostname;
            TextView tvHostname = rootView.findViewById(id);
            if (tvHostname == null) {
                break missingId;
            }

            id = R.id.tv_ip;
            TextView tvIp = rootView.findViewById(id);
            if (tvIp == null) {
                break missingId;
            }

            id = R.id.tv_latency;
            TextView tvLatency = rootView.findViewById(id);
            if (tvLatency == null) {
                break missingId;
            }

            return new ItemHopBinding((LinearLayout) rootView, lineBottom, lineTop, tvHopNumber,
                    tvHostname, tvIp, tvLatency);
        }
        // Turns the numeric id into its resource name, so the message says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
