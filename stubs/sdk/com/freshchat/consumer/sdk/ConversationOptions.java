// Stand-in for the Freshchat SDK's conversation filter (not served).
package com.freshchat.consumer.sdk;

import java.util.ArrayList;
import java.util.List;

public class ConversationOptions {
    public final List<String> tags = new ArrayList<>();
    public String filteredViewTitle;

    public ConversationOptions filterByTags(List<String> tags, String title) {
        this.tags.addAll(tags);
        this.filteredViewTitle = title;
        return this;
    }
}
