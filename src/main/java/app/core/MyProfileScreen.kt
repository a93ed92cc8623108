/*
 * Builds the profile screen as one scrolling column of sections: profile header, VIP status, owned
 * modules, permission history, reviews with filter, sort and search, disk management, and logout.
 * Each section reads its own StateFlow from CacheViewModel through collectAsState. Most sections
 * branch on loaded, error or other states, and the other case falls back to LoadingBox. The small
 * helpers give every card the same rounded card look. User actions go back to the view model only
 * through callbacks, and logout is gated by a confirmation dialog that clears cache and state
 * before the session is ended.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import com.landario.hub.hub.R

/**
 * Profile header card that shows avatar placeholder + identity info.
 *
 * Handles every [ProfileUiState] branch from the ViewModel:
 *  - Loading  → spinner.
 *  - Loaded   → avatar + display name + email + verified/unverified badge +
 *               role label.
 *  - Error    → error text.
 */
@Composable
internal fun ProfileHeaderCard(
  state: ProfileUiState,
) {
  // Modifier order matters here: clip comes before background, so the fill takes the 12dp rounded
  // shape, and padding comes last, so the 16dp inset applies inside the coloured area.
  Box(
    modifier =
      Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(12.dp))
        .background(AppColors.Card)
        .padding(16.dp),
  ) {
    when (state) {
      // ---- LOADING ------------------------------------------------
      is ProfileUiState.Loading -> {
        // Reserves a fixed 80dp height while loading, so the spinner is centred in a card of
        // stable size instead of collapsing to the indicator's own size.
        Box(
          modifier =
            Modifier
              .fillMaxWidth()
              .height(80.dp),
          contentAlignment = Alignment.Center,
        ) {
          CircularProgressIndicator()
        }
      }

      // ---- SUCCESS ------------------------------------------------
      is LoadedState -> {
        val account = state.account
        // The avatar below uses RoundedCornerShape(50), which is 50 percent corners, so the 64dp
        // square is drawn as a circle.
        Column(verticalArrangement = Arrangement.Top) {
          // Avatar placeholder
          Box(
            modifier =
              Modifier
                .size(64.dp)
                .clip(RoundedCornerShape(50))
                .background(AppColors.Avatar),
            contentAlignment = Alignment.Center,
          ) {
            // A single character written as a UTF-16 surrogate pair, centred in the circle in
            // place of an image.
            Text(
              text = "\uD83D\uDC64",
              style = MaterialTheme.typography.headlineMedium,
            )
          }

          Spacer(Modifier.height(12.dp))

          // Display name
          val displayName =
            account.displayName
              ?: stringResource(R.string.profile_display_name_default)
          // displayName falls back to the default resource string only when account.displayName is
          // null; an empty name is shown as is.
          Text(
            text = displayName,
            color = MaterialTheme.colorScheme.onSurface,
            style =
              MaterialTheme.typography.titleLarge.copy(
                fontWeight = FontWeight.SemiBold,
              ),
          )

          Spacer(Modifier.height(8.dp))

          // Email + verification badge
          Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
          ) {
            Text(
              text = account.email,
              color = AppColors.Email,
              style = MaterialTheme.typography.bodyMedium,
            )
            // Exact, case-sensitive comparison: only the string "VERIFIED" gives the verified
            // badge, and every other value, such as "verified" or "PENDING", gives the unverified
            // one.
            if (account.state == "VERIFIED") {
              BadgeText(
                stringResource(R.string.badge_verified),
                AppColors.Verified,
              )
            } else {
              BadgeText(
                stringResource(R.string.badge_unverified),
                AppColors.Text,
              )
            }
          }

          // The role below is passed as a format argument to the label resource, so the resource
          // string decides where the role appears.
          Spacer(Modifier.height(4.dp))

          // Role label
          Text(
            text = stringResource(R.string.profile_role_label, account.role),
            color = AppColors.Label,
            style = MaterialTheme.typography.labelSmall,
          )
        }
      }

      // ---- ERROR --------------------------------------------------
      is ProfileUiState.Error -> {
        // The error's name property is formatted straight into the message, so the user sees that
        // raw name.
        Text(
          text =
            stringResource(
              R.string.error_loading_profile,
              state.error.name,
            ),
          color = AppColors.Text,
          style = MaterialTheme.typography.bodyMedium,
        )
      }
    }
  }
}

/**
 * Semi-bold section title.
 */
@Composable
internal fun SectionLabel(text: String) {
  // The 8dp bottom padding separates the title from the card that follows it in the same list
  // item.
  Text(
    text = text,
    modifier = Modifier.padding(bottom = 8.dp),
    color = MaterialTheme.colorScheme.onBackground,
    style =
      MaterialTheme.typography.titleMedium.copy(
        fontWeight = FontWeight.SemiBold,
      ),
  )
}

/**
 * Section title with a count appended in a subtle color.
 */
@Composable
internal fun SectionLabelWithCount(
  text: String,
  count: Int,
) {
  // The count is drawn as a separate muted Text in parentheses, so a count of 3 appears as "(3)",
  // 6dp after the title.
  Row(
    modifier = Modifier.padding(bottom = 8.dp),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(6.dp),
  ) {
    Text(
      text = text,
      color = MaterialTheme.colorScheme.onBackground,
      style =
        MaterialTheme.typography.titleMedium.copy(
          fontWeight = FontWeight.SemiBold,
        ),
    )
    // Count in a muted color
    Text(
      text = "($count)",
      color = AppColors.Label,
      style = MaterialTheme.typography.bodyMedium,
    )
  }
}

/**
 * Shows a failure message in the same rounded card style as ProfileHeaderCard's outer box, so a
 * failed section keeps the layout of a loaded one.
 */
@Composable
internal fun ErrorBox(message: String) {
  Box(
    modifier =
      Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(12.dp))
        .background(AppColors.Card)
        .padding(16.dp),
  ) {
    Text(
      text = message,
      color = AppColors.Text,
      style = MaterialTheme.typography.bodyMedium,
    )
  }
}

/**
 * Loading placeholder card with a single shimmer line.
 */
@Composable
internal fun LoadingBox() {
  // Fixed 80dp height with 16dp padding on every side leaves 80 − 32 = 48dp inside, which is
  // exactly the shimmer height passed below.
  Box(
    modifier =
      Modifier
        .fillMaxWidth()
        .height(80.dp)
        .clip(RoundedCornerShape(12.dp))
        .background(AppColors.Card)
        .padding(horizontal = 16.dp, vertical = 16.dp),
  ) {
    LoadingShimmer(modifier = Modifier.fillMaxWidth(), lines = 1, height = 48.dp)
  }
}

/**
 * My Profile screen composable.
 *
 * Shows the user's reviews with filter, sort and search controls, and a
 * logout entry that asks for confirmation.
 *
 * @param onBack callback
 * @param onLogout called after the user confirms logout
 */
@Composable
fun MyProfileScreen(
  onBack: () -> Unit = {},
  onLogout: () -> Unit = {},
  modifier: Modifier = Modifier,
  viewModel: CacheViewModel = viewModel(),
) {
  // Each StateFlow is collected separately. A new value in any of them recomposes MyProfileScreen,
  // which reads the delegated values during composition.
  val reviewsState by viewModel.reviewsState.collectAsState()
  val filter by viewModel.filterState.collectAsState()
  val sort by viewModel.sortState.collectAsState()
  val search by viewModel.searchState.collectAsState()
  val errMsg by viewModel.errorState.collectAsState()
  val profile by viewModel.profileState.collectAsState()
  val vip by viewModel.vipState.collectAsState()
  val modules by viewModel.modulesState.collectAsState()
  val history by viewModel.grantHistoryState.collectAsState()
  val stats by viewModel.statsState.collectAsState()
  // Remember the dialog visibility state
  val showLogoutDialog = remember { mutableStateOf(false) }
  // Keyed on Unit, so clearCache runs once when the screen enters composition, not on
  // recomposition. Leaving and returning to the screen runs it again.
  LaunchedEffect(Unit) { viewModel.clearCache() }
  // The background is applied before the horizontal padding, so it spans the full width while the
  // items are inset 16dp. The vertical inset is contentPadding, so items scroll through it.
  LazyColumn(
    modifier =
      modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.background)
        .padding(horizontal = 16.dp),
    contentPadding = PaddingValues(vertical = 16.dp),
    verticalArrangement = Arrangement.spacedBy(16.dp),
  ) {
    item {
      SectionLabel(stringResource(R.string.section_profile))
      ProfileHeaderCard(profile)
    }
    item {
      SectionLabel(stringResource(R.string.section_vip_status))
      // Binding vip to a local lets the when smart-cast it. A delegated property like vip cannot
      // be smart-cast directly.
      when (val v = vip) {
        is Loaded -> VipStatusCard(v.state)
        is VipUiState.Error -> ErrorBox(stringResource(R.string.error_loading_vip_status))
        else -> LoadingBox()
      }
    }
    item {
      // The count is 0 unless modules is LoadedModules, so "(0)" shows while loading or on error
      // as well as for an empty list.
      SectionLabelWithCount(stringResource(R.string.section_owned_modules), (modules as? LoadedModules)?.modules?.size ?: 0)
      when (val m = modules) {
        is LoadedModules -> ModuleOwnedList(m.modules, Modifier)
        is ModulesError -> ErrorBox(stringResource(R.string.error_loading_modules))
        else -> LoadingBox()
      }
    }
    item {
      // As with modules, the history count reads 0 in every state except GrantHistoryLoaded.
      SectionLabelWithCount(stringResource(R.string.section_permission_history), (history as? GrantHistoryLoaded)?.items?.size ?: 0)
      when (val h = history) {
        is GrantHistoryLoaded -> GrantHistoryList(h.items, Modifier)
        is GrantHistoryError -> ErrorBox(stringResource(R.string.error_loading_history))
        else -> LoadingBox()
      }
    }
    // Reviews section
    item {
      // The count is taken from reviewsState.size whichever branch below is rendered.
      SectionLabelWithCount(
        text = stringResource(R.string.profile_section_my_reviews),
        count = reviewsState.size,
      )
      // This screen keeps no local copy of filter, sort or search. Each change goes to the view
      // model and comes back through the collected state, which then recomposes these rows.
      FilterChipsRow(
        currentFilter = filter,
        onFilterChange = { viewModel.updateFilter(it) },
      )
      Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
      ) {
        SortRow(
          currentSort = sort,
          onSortChange = { viewModel.updateSort(it) },
        )
      }
      SearchRow(
        currentSearch = search,
        onSearchChange = { viewModel.updateSearch(it) },
      )
      when (val r = reviewsState) {
        is MyReviewsUiState.Loading -> LoadingBox()
        is MyReviewsUiState.Empty -> {
          // Empty state: no reviews match the current filter
          Text(
            text =
              when (filter) {
                // The empty message depends on the active filter: Current and Previous each have
                // their own text, and any other filter value uses the all-reviews text.
                ReviewsFilter.Current ->
                  stringResource(R.string.dashboard_empty_current_reviews)
                ReviewsFilter.Previous ->
                  stringResource(R.string.dashboard_empty_previous_reviews)
                else -> stringResource(R.string.dashboard_empty_all_reviews)
              },
            color = AppColors.Label,
            style = MaterialTheme.typography.bodyMedium,
          )
        }
        is MyReviewsUiState.Success -> {
          SimpleReviewList(reviews = r.data)
        }
        is MyReviewsUiState.Error -> {
          // As in the profile header, the error's name is formatted into the message.
          ErrorBox(stringResource(R.string.dashboard_error_loading, r.error.name))
        }
      }
      // Error display
      errMsg?.let { msg ->
        Text(
          text = msg,
          color = AppColors.Text,
          style = MaterialTheme.typography.bodySmall,
        )
      }
    }
    // The disk section's clear action calls the same clearCache that runs on entry and on logout.
    item { DiskManagementSection(stats, onClearCache = { viewModel.clearCache() }) }
    // Logout button
    item {
      // Clicking only flips the remembered flag. The dialog itself is composed after the
      // LazyColumn, outside the list.
      NavRow(
        label = stringResource(R.string.nav_logout),
        emoji = "\uD83D\uDEAA",
        onClick = { showLogoutDialog.value = true },
      )
    }
  }
  // Logout confirmation dialog
  if (showLogoutDialog.value) {
    // On confirm, the dialog is hidden and the cache and all view-model state are cleared
    // synchronously. The logout then runs in viewModelScope, so it is not cancelled when this
    // composable leaves composition.
    LogoutDialog(
      onConfirm = {
        showLogoutDialog.value = false
        viewModel.clearCache()
        viewModel.clearAllState()
        // The session is ended on the server and cleared here before leaving the screen.
        viewModel.viewModelScope.launch {
          // runCatching discards any exception from logout, so onLogout is still called after
          // logout either finishes or fails.
          runCatching { AuthStateHolder.logout() }
          onLogout()
        }
      },
      onDismiss = { showLogoutDialog.value = false },
    )
  }
}
