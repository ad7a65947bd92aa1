package com.syvetor.business.crashreport;

// How a caught crash is brought to the user before it is reported.
public enum ReportingInteractionMode {
	NOTIFICATION
}
