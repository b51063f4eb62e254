package com.belrimex.brireza.ui.home.mobility.unlock_vehicle

/** What ScanCodeFragment.updateScanCodeState shows: the scan screen's events. */
typealias ScanCodeState = scancode.ScanEvent
