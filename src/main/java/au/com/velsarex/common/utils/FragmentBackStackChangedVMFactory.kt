/*
 * A ViewModelCreator typed to FragmentBackStackChangedVM, adding no members.
 */
package au.com.velsarex.common.utils

import app.eldalor.ViewModelCreator

interface FragmentBackStackChangedVMFactory : ViewModelCreator<FragmentBackStackChangedVM>
