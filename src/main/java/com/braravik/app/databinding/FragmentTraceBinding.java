// Written in the form view binding generates (its androidx.viewbinding runtime is not served here,
// so the class implements no ViewBinding interface).
package com.braravik.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.braravik.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.lang.NullPointerException;
import java.lang.String;

/**
 * Looks up the twelve views of the fragment_trace layout once and holds them as typed fields, so
 * callers reach them without repeated findViewById calls. inflate builds the layout and passes its
 * root to bind; bind can also take a view inflated elsewhere. bind searches for the views in a
 * fixed order and stops at the first one it cannot find, throwing an exception that names its
 * resource. When all are found, it builds the binding through the private constructor. The root
 * must be a LinearLayout, since bind casts it to one.
 */
public final class FragmentTraceBinding {
    /**
     * Kept private and reached only through getRoot, which returns the view to hand to the
     * fragment or parent.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnTrace;

    @NonNull
    public final MaterialCardView cardSummary;

    @NonNull
    public final TextInputEditText etHost;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView rvHops;

    @NonNull
    public final Slider sliderMaxHops;

    @NonNull
    public final TextInputLayout tilHost;

    @NonNull
    public final TextView tvMaxHops;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvSummaryHops;

    @NonNull
    public final TextView tvSummaryReached;

    @NonNull
    public final TextView tvSummaryTime;

    /**
     * Private, so every instance comes from bind, after all twelve views have been found non-null.
     */
    private FragmentTraceBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnTrace,
            @NonNull MaterialCardView cardSummary, @NonNull TextInputEditText etHost,
            @NonNull ProgressBar progress, @NonNull RecyclerView rvHops,
            @NonNull Slider sliderMaxHops, @NonNull TextInputLayout tilHost,
            @NonNull TextView tvMaxHops, @NonNull TextView tvStatus,
            @NonNull TextView tvSummaryHops, @NonNull TextView tvSummaryReached,
            @NonNull TextView tvSummaryTime) {
        this.rootView = rootView;
        this.btnTrace = btnTrace;
        this.cardSummary = cardSummary;
        this.etHost = etHost;
        this.progress = progress;
        this.rvHops = rvHops;
        this.sliderMaxHops = sliderMaxHops;
        this.tilHost = tilHost;
        this.tvMaxHops = tvMaxHops;
        this.tvStatus = tvStatus;
        this.tvSummaryHops = tvSummaryHops;
        this.tvSummaryReached = tvSummaryReached;
        this.tvSummaryTime = tvSummaryTime;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTraceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTraceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attaching is
        // done separately below, because an inflater that attaches returns the parent instead, and
        // bind must receive the layout's own root.
        View root = inflater.inflate(R.layout.fragment_trace, parent, false);
        // attachToParent true with a null parent fails at addView, so callers that attach must
        // pass a container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTraceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labeled block lets each failed lookup jump straight to the error path, with id still
        // holding the resource that was not found.
        missingId: {
            // Each lookup stores its id first, so a missing view is named in the exception. A
            // layout lacking tv_status, for example, passes the first eight lookups and then fails
            // with a message naming the tv_status resource.
            id = R.id.btn_trace;
            MaterialButton btnTrace = rootView.findViewById(id);
            if (btnTrace == null) {
                break missingId;
            }

            id = R.id.card_summary;
            MaterialCardView cardSummary = rootView.findViewById(id);
            if (cardSummary == null) {
                break missingId;
            }

            id = R.id.et_host;
            TextInputEditText etHost = rootView.findViewById(id);
            if (etHost == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.rv_hops;
            RecyclerView rvHops = rootView.findViewById(id);
            if (rvHops == null) {
                break missingId;
            }

            id = R.id.slider_max_hops;
            Slider sliderMaxHops = rootView.findViewById(id);
            if (sliderMaxHops == null) {
                break missingId;
            }

            id = R.id.til_host;
            TextInputLayout tilHost = rootView.findViewById(id);
            if (tilHost == null) {
                break missingId;
            }

            id = R.id.tv_max_hops;
            TextView tvMaxHops = rootView.findViewById(id);
            if (tvMaxHops == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_summary_hops;
            TextView tvSummaryHops = rootView.findViewById(id);
            if (tvSummaryHops == null) {
                break missingId;
            }

            id = R.id.tv_summary_reached;
            TextView tvSummaryReached = rootView.findViewById(id);
            if (tvSummaryReached == null) {
                break missingId;
            }

            id = R.id.tv_summary_time;
            TextView tvSummaryTime = rootView.findViewById(id);
            if (tvSummaryTime == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new FragmentTraceBinding((LinearLayout) rootView, btnTrace, cardSummary, etHost,
                    progress, rvHops, sliderMaxHops, tilHost, tvMaxHops, tvStatus, tvSummaryHops,
                    tvSummaryReached, tvSummaryTime);
        }
        // Reached only after a break. getResourceName returns the full name in the
        // package:type/entry form, which the message carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
