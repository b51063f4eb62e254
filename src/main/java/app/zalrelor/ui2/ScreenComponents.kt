/*
 * Draws a top app bar showing the given title on the theme's primary colour, with a back arrow
 * that calls onBackClick.
 */
package app.zalrelor.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

/**
 * The opt-in is required because this TopAppBar overload is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(title: String, onBackClick: () -> Unit) {
    // The title Text uses Color.Unspecified so it does not override the titleContentColor passed
    // in colors below.
    TopAppBar(
        title = {
            Text(
                text = title,
                color = Color.Unspecified
            )
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                // A null contentDescription leaves the back arrow without a spoken label for
                // accessibility services.
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.primary,
            titleContentColor = colorResource(id = 2131035339)
        )
    )
}
