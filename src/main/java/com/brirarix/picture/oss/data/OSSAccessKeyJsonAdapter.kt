package com.brirarix.picture.oss.data
