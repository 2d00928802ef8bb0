package com.syrino.android.data.json.jira

// The Jira projects a bug report may go to, as the tracker sends them.
class JiraProjectListData
{
    var projects: List<String> = emptyList()
}
