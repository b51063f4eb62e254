package overlay

import com.google.android.gms.maps.model.Polygon

/**
 * The shaded overlay outside the accepted ride zones on the mobility map (GoFragment keeps it;
 * UiEventHandler 24 draws it with GoogleMap.addPolygon).
 */
typealias OverlayController = Polygon
