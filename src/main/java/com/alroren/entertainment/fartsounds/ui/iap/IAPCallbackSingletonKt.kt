package com.alroren.entertainment.fartsounds.ui.iap
