/*
 * Fills the addon screen of an AddonFragment from a list of mods, with that fragment passed as the
 * receiver. invoke builds a fresh copy through create, stores the fragment on it, and runs
 * invokeSuspend at once with Unit. invokeSuspend first connects the fragment's buttonText LiveData
 * to a UI updater under the view lifecycle. It then picks the mod whose id equals the addonId
 * navigation argument and writes that mod's title, HTML description, first preview image and
 * favourite state into the fragment's binding, and wires both buttons. If no mod matches, only the
 * observer is registered.
 */
package addon.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import coil.target.ImageViewTarget;

import durham.textures.com.R;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;

import net.tallania.creatopped.domain.Mod;
import net.tallania.creatopped.presentation.addon.AddonFragment;

import kotlin.Unit;
import coil.Coil;
import androidx.core.content.ContextCompat;
import app.coroutines.Continuation;
import frames.SuspendBlock;
import app.observe.ObserverWrapper;
import coil.request.ImageRequest;
import views.AddonBinding;
import coil.ImageLoader;

import util.Util;

public final class BindModDetails extends SuspendBlock implements Function2 {
    /**
     * Set by create on the copy that actually runs; invokeSuspend casts it to AddonFragment.
     */
    public Object receiver;
    public final List mods;

    public BindModDetails(List list, Continuation continuation) {
        super(2, continuation);
        this.mods = list;
    }

    /**
     * The receiver is stored on the new instance, which keeps the same mod list, so this
     * instance's receiver is not changed.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        BindModDetails bindModDetails = new BindModDetails(this.mods, completion);
        bindModDetails.receiver = value;
        return bindModDetails;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // invokeSuspend's return value is discarded, and invoke always returns Unit.
        BindModDetails bindModDetails = (BindModDetails) create((AddonFragment) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        bindModDetails.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object next;
        Unit unit = Unit.INSTANCE;
        Util.throwOnFailure(obj);
        AddonFragment addonFragment = (AddonFragment) this.receiver;
        MutableLiveData buttonText = addonFragment.buttonText;
        LifecycleOwner owner = addonFragment.getViewLifecycleOwner();
        AddonUiUpdater addonUiUpdater = new AddonUiUpdater(addonFragment, 0);
        // The observer is registered before the lookup, so the text set at the end of this method
        // reaches the updater whenever the view lifecycle is active.
        buttonText.observe(owner, new ObserverWrapper(2, addonUiUpdater));
        List mods = this.mods;
        Util.checkNotNullValue(mods, "$mods");
        Iterator iterator = mods.iterator();
        // Linear search for the first mod whose id equals the navigation argument; next stays null
        // once the list is exhausted. With ids 3, 7, 7 and addonId 7, the first 7 is chosen. With
        // addonId 9, mod is null and all of the binding work below is skipped.
        while (true) {
            if (!iterator.hasNext()) {
                next = null;
                break;
            }
            next = iterator.next();
            if (((Mod) next).getId() == ((AddonFragmentArgs) addonFragment.args.getValue()).addonId) {
                break;
            }
        }
        Mod mod = (Mod) next;
        if (mod != null) {
            // Each read of the binding field is checked with Util.checkNotNull on its own before
            // use.
            AddonBinding titleBinding = addonFragment.binding;
            Util.checkNotNull(titleBinding);
            titleBinding.titleText.setText(mod.getTitle());
            AddonBinding descriptionBinding = addonFragment.binding;
            Util.checkNotNull(descriptionBinding);
            String descriptionHtml = mod.getDescriptionHtml();
            // From API 24 on, the flagged parser is used in compact mode; older releases use the
            // one-argument Html.fromHtml.
            Spanned fromHtml = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(descriptionHtml, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(descriptionHtml);
            descriptionBinding.descriptionText.setText(fromHtml);
            // With no image urls the preview is hidden.
            if (mod.getImgUrls().isEmpty()) {
                AddonBinding hiddenImageBinding = addonFragment.binding;
                Util.checkNotNull(hiddenImageBinding);
                ImageView imageView = hiddenImageBinding.previewImage;
                imageView.setVisibility(View.GONE);
            } else {
                AddonBinding imageBinding = addonFragment.binding;
                Util.checkNotNull(imageBinding);
                ImageView imageView2 = imageBinding.previewImage;
                Util.checkNotNullValue(imageView2, "image");
                // Only the first url is loaded. The request is queued on Coil's loader for the
                // view's context and shows the placeholder colour until the image arrives.
                Object imageUrl = mod.getImgUrls().get(0);
                ImageLoader imageLoader = Coil.imageLoader(imageView2.getContext());
                ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView2.getContext());
                requestBuilder.data(imageUrl);
                requestBuilder.target(new ImageViewTarget(imageView2));
                requestBuilder.placeholder(R.color.silver_chalice);
                imageLoader.enqueue(requestBuilder.build());
            }
            // A mod that is not a favourite leaves the icon and label untouched; only the
            // favourite case swaps in the filled heart and the highlight colour.
            if (mod.isFavorite()) {
                AddonBinding iconBinding = addonFragment.binding;
                Util.checkNotNull(iconBinding);
                AddonBinding iconRootBinding = addonFragment.binding;
                Util.checkNotNull(iconRootBinding);
                Context context3 = iconRootBinding.root.getContext();
                Drawable heart = ContextCompat.getDrawable(context3, R.drawable.ic_heart_fill);
                iconBinding.favoriteIcon.setImageDrawable(heart);
                AddonBinding labelBinding = addonFragment.binding;
                Util.checkNotNull(labelBinding);
                AddonBinding labelRootBinding = addonFragment.binding;
                Util.checkNotNull(labelRootBinding);
                int color = ContextCompat.getColor(labelRootBinding.root.getContext(), R.color.hollywood_cherise);
                labelBinding.favoriteLabel.setTextColor(color);
            }
            AddonBinding favoriteBinding = addonFragment.binding;
            Util.checkNotNull(favoriteBinding);
            // The favourite listener gets both the mod and the fragment so it can act on this
            // specific mod.
            favoriteBinding.favoriteButton.setOnClickListener(new AddonClickListener(mod, addonFragment));
            AddonBinding rootBinding = addonFragment.binding;
            Util.checkNotNull(rootBinding);
            String string = rootBinding.root.getContext().getString(R.string.addon_button_text);
            // Setting the value here triggers the buttonText observer registered at the start of
            // this method.
            addonFragment.buttonText.setValue(string);
            AddonBinding actionBinding = addonFragment.binding;
            Util.checkNotNull(actionBinding);
            // The action button's listener is built with mode 0, the fragment and the mod;
            // ModButtonHolder builds the same listener type with mode 2.
            actionBinding.actionButton.setOnClickListener(new AddonClickListener(addonFragment, 0, mod));
        }
        return unit;
    }
}
