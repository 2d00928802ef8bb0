package com.syrino.android.app.analytics

/**
 * The clicks that analytics counts, each by the name the analytics service knows it by.
 */
enum class ClickEvent(val clickEventName: String)
{
    MEMBERS_EXPLORE_PLACEHOLDER("members_explore_placeholder"),
    PROFILE_PEOPLE_GRAPH_USER("profile_people_graph_user"),
    CUSTOM_FIELD_SEGMENT_FROM_SEARCH("custom_field_segment_from_search"),
    GLOBAL_COLLAPSED_LIVESTREAM_PREVIEW_COMPONENT("global_collapsed_livestream_preview_component"),
    GLOBAL_EXPANDED_LIVESTREAM_PREVIEW_COMPONENT("global_expanded_livestream_preview_component"),
    MEMBER_PROFILE_FROM_CUSTOM_FIELD_SEGMENT_MEMBER_LIST("member_profile_from_custom_field_segment_member_list");
}
