package com.ixrodex.mec

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AndroidxViewHolder(view: View) : RecyclerView.ViewHolder(view)
