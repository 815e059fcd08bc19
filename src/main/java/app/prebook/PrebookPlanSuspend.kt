/*
 * Wraps planId in a PreBookPlanRequestBody and posts it through the view model's helper API.
 */
package app.prebook

import app.json.adapters.PreBookPlanRequestBody

internal suspend fun PrebookPlanSuspend(viewModel: LinkPreviewViewModel, planId: String) =
    viewModel.helper.api.prebookPlanPost(
        PreBookPlanRequestBody(planId)
    )
