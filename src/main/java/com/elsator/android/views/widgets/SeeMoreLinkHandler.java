/*
 * Routes link clicks from a SeeMoreTextView. The view-more and view-less tags toggle the text, and
 * phone and mail links open dial or send intents. Links on matching hosts go to the event bus or
 * to an external app, and all other links go to the view's link listener. Nothing but the toggle
 * happens unless the view has both an activity and a link listener.
 */
package com.elsator.android.views.widgets;

import android.content.Intent;
import android.net.Uri;

import com.elsator.android.R;

import app.eventbus.EventBus;
import app.eventbus.EventWithArgs;
import app.model.EventType2;

import java.net.URISyntaxException;

class SeeMoreLinkHandler implements ClickableLinkMovement.OnLinkClickListener {

    public SeeMoreLinkHandler(SeeMoreTextView textView) {
        this.textView = textView;
    }

    public final SeeMoreTextView textView;

    @Override
    public final void onLinkClicked(String url) {
        // Both tags are matched case-insensitively against localized strings, and this runs before
        // the activity and listener check, so toggling works without them.
        if (url.equalsIgnoreCase(textView.getContext().getString(R.string.view_less_tag)) || url.equalsIgnoreCase(textView.getContext().getString(R.string.view_more_tag))) {
            textView.toggle();
        } else {
            if (textView.activity != null && textView.linkListener != null) {
                Uri uri = Uri.parse(url);
                // Scheme checks come before host checks because tel and mailto URIs carry no host.
                if (uri.getScheme().contains("tel")) {
                    Intent dialerIntent = new Intent(Intent.ACTION_DIAL, uri);
                    textView.activity.startActivity(dialerIntent);
                } else if (uri.getScheme().contains("mailto")) {
                    Intent dialerIntent = new Intent(Intent.ACTION_SENDTO, uri);
                    textView.activity.startActivity(dialerIntent);
                } else if (uri.getHost() == null) {
                    textView.linkListener.onLinkClick(url);
                } else if (uri.getHost().contains("elsator.page.link")) {
                    EventBus.post(new EventWithArgs(EventType2.OPEN_URI, url));
                } else if (uri.getHost().contains("api.whatsapp.com") || uri.getHost().contains("wa.me")) {
                    try {
                        Intent intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and selector leaves only the action, data and
                        // category to decide which activity resolves.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // If no installed app resolves the intent, or the URI fails to parse, the
                        // URL falls back to the listener.
                        if (intent.resolveActivity(textView.activity.getPackageManager()) != null) {
                            textView.activity.startActivity(intent);
                        } else {
                            textView.linkListener.onLinkClick(url);
                        }
                    } catch (URISyntaxException e) {
                        textView.linkListener.onLinkClick(url);
                    }
                } else {
                    textView.linkListener.onLinkClick(url);
                }
            }
        }
    }
}
